package com.jaltezo.coloring.home;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.util.MarketUtils;

class ShareRateListener implements View.OnClickListener {

    final ShareActivity activity;
    final AlertDialog dialog;

    ShareRateListener(ShareActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MarketUtils.openMarket(activity, activity.getPackageName());
        // This flag is what SaveLocalClickListener reads to show its dialog instead of calling
        // afterSaveLocal.
        ColoringApplication.getInstance().setShowComment(true);
        dialog.dismiss();
    }
}
