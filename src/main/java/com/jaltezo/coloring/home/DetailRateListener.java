/*
 * Rate button for a DetialActivity dialog: opens the store page for this app's own package, sets
 * the show-comment flag, then dismisses the dialog.
 */
package com.jaltezo.coloring.home;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.util.MarketUtils;

class DetailRateListener implements View.OnClickListener {

    final DetialActivity activity;
    final AlertDialog dialog;

    DetailRateListener(DetialActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MarketUtils.openMarket(activity, activity.getPackageName());
        // With this flag set, SaveLocalClickListener shows its save dialog instead of calling
        // afterSaveLocal.
        ColoringApplication.getInstance().setShowComment(true);
        dialog.dismiss();
    }
}
