/*
 * Stops a running share upload: cancels it through the application's publish service, hides the
 * progress view and shows the share result as failed.
 */
package com.jaltezo.coloring.home;

import android.view.View;

import com.jaltezo.coloring.ColoringApplication;

class ResetClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ResetClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ColoringApplication.getInstance().getPublishService().cancelUpload();
        activity.hideProgress();
        activity.showShareResult(false);
    }
}
