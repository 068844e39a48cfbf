/*
 * Closes the share screen's upload progress view and resets the bar.
 */
package com.jaltezo.coloring.home;

import android.view.View;

class ShareProgressHideRunnable implements Runnable {

    final ShareActivity activity;

    ShareProgressHideRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.progressLayout.setVisibility(View.GONE);
            // The share layout takes the options layout's visibility, so both end up shown or
            // hidden together.
            activity.shareLayout.setVisibility(activity.optionsLayout.getVisibility());
            // Leaves the bar at 10 of 100, a tenth full.
            activity.progressBar.setMax(100);
            activity.progressBar.setProgress(10);
        } catch (Exception ignored) {
        }
    }
}
