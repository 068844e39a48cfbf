/*
 * Runnable posted to the UI thread that hands a parsed idea list to the activity's adapter, then
 * hides the progress indicator and the overlay so the grid is visible.
 */
package com.jaltezo.coloring.home;

import java.util.List;

class ApplyIdeaListTask implements Runnable {
    final IdeaListCallback callback;
    final List list;

    ApplyIdeaListTask(IdeaListCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        callback.activity.adapter.setItems(list);
        callback.activity.setProgressVisible(false);
        callback.activity.setOverlayVisible(false);
    }
}
