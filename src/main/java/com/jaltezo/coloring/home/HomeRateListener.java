package com.jaltezo.coloring.home;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.util.MarketUtils;

/**
 * "Rate now" on the exit rate dialog: opens the market page and records the rating.
 */
class HomeRateListener implements View.OnClickListener {

    final HomeActivity activity;
    final AlertDialog dialog;

    HomeRateListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MarketUtils.openMarket(activity, activity.getPackageName());
        ColoringApplication.getInstance().setShowComment(true);
        dialog.dismiss();
    }
}
