/*
 * UI-thread task run when the idea list request fails. It hides the progress indicator and shows
 * the overlay, and swallows any exception thrown by the activity.
 */
package com.jaltezo.coloring.home;

class IdeaLoadFailedTask implements Runnable {

    final IdeaListCallback callback;

    IdeaLoadFailedTask(IdeaListCallback callback) {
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
