package com.jaltezo.coloring.home;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * "Later" on the exit rate dialog: closes it and leaves the app.
 */
class HomeDismissListener implements View.OnClickListener {

    final HomeActivity activity;
    final AlertDialog dialog;

    HomeDismissListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
