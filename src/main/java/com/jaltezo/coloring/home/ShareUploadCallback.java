package com.jaltezo.coloring.home;

import com.facebook.bd;
import com.facebook.bk;

class ShareUploadCallback implements bd {

    final ShareActivity activity;

    ShareUploadCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(long currentProgress, long totalProgress) {
        try {
            // Max is set before progress, so the value is not clamped to the old max. Totals above
            // Integer.MAX_VALUE overflow the int cast.
            activity.progressBar.setMax((int) totalProgress);
            activity.progressBar.setProgress((int) currentProgress);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void a(bk response) {
        try {
            activity.hideProgress();
            // Success is reported only when response.a() returns null.
            activity.showShareResult(response.a() == null);
        } catch (Exception ignored) {
        }
    }
}
