/*
 * Posted by DelayedFinishListener; hides EditActivity's loading view, then finishes the activity.
 */
package com.jaltezo.coloring.home;

class FinishRunnable implements Runnable {

    final DelayedFinishListener listener;

    FinishRunnable(DelayedFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.hideLoading();
        listener.activity.finish();
    }
}
