/*
 * Hands the outcome of a bitmap save to the task's callback, run on the handler the task posts it
 * to.
 */
package com.jaltezo.coloring.coloring;

class BitmapSaveResultPoster implements Runnable {

    final BitmapSaveTask task;

    final boolean success;

    BitmapSaveResultPoster(BitmapSaveTask task, boolean success) {

        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {

        task.callback.onResult(success);
    }
}
