/*
 * UI-thread task run when the idea list response is not 200 or cannot be read or parsed. It hides
 * the progress indicator and shows the overlay, and swallows any exception thrown by the activity.
 */
package com.jaltezo.coloring.home;

class ShowLoadErrorTask implements Runnable {
    final IdeaListCallback callback;

    ShowLoadErrorTask(IdeaListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            callback.activity.setProgressVisible(false);
            callback.activity.setOverlayVisible(true);
        } catch (Exception e) {
        }
    }
}
