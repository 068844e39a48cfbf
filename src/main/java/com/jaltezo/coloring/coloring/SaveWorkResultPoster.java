/*
 * Hands the result of a work save to the task's callback, run on the view's handler.
 */
package com.jaltezo.coloring.coloring;

class SaveWorkResultPoster implements Runnable {

    final SaveWorkTask task;

    final boolean success;

    SaveWorkResultPoster(SaveWorkTask task, boolean success) {

        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {

        task.callback.onResult(success);
    }
}
