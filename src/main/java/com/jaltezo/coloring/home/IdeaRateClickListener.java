package com.jaltezo.coloring.home;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.util.MarketUtils;

/**
 * Rate button of the ideas screen's rate dialog: opens this app's market page, then closes.
 */
class IdeaRateClickListener implements View.OnClickListener {

    final AlertDialog dialog;
    final IdeaActivity activity;

    IdeaRateClickListener(IdeaActivity activity, AlertDialog dialog) {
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
