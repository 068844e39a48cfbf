/*
 * Hands the success flag of the share-image preparation to its callback, run on the handler the
 * task posted it to.
 */
package com.jaltezo.coloring.coloring;

class TemplatePreviewResultPoster implements Runnable {

    final TemplatePreviewTask task;

    final boolean success;

    TemplatePreviewResultPoster(TemplatePreviewTask task, boolean success) {

        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {

        task.callback.onResult(success);
    }
}
