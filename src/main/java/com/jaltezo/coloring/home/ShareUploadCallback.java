/*
 * Mirrors a Graph API upload on the share screen: progress updates drive the progress bar, and
 * completion hides progress and shows the result.
 */
package com.jaltezo.coloring.home;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

class ShareUploadCallback implements GraphRequest.OnProgressCallback {

    final ShareActivity activity;

    ShareUploadCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long currentProgress, long totalProgress) {
        try {
            // Both values are cast to int, so 512000 of 1024000 shows the bar half full; any
            // exception here is dropped.
            activity.progressBar.setMax((int) totalProgress);
            activity.progressBar.setProgress((int) currentProgress);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCompleted(GraphResponse response) {
        try {
            activity.hideProgress();
            // Success is reported only when the response has no error.
            activity.showShareResult(response.getError() == null);
        } catch (Exception ignored) {
        }
    }
}
