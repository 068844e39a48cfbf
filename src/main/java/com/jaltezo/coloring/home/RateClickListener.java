/*
 * Dialog button handler that opens the market page for this app's own package, sets the
 * application's showComment flag to true, and closes the dialog.
 */
package com.jaltezo.coloring.home;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.util.MarketUtils;

class RateClickListener implements View.OnClickListener {

    final AlertDialog dialog;
    final MyCreationActivity activity;

    RateClickListener(MyCreationActivity myCreationActivity, AlertDialog dialog) {
        activity = myCreationActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MarketUtils.openMarket(activity, activity.getPackageName());
        ColoringApplication.getInstance().setShowComment(true);
        dialog.dismiss();
    }
}
