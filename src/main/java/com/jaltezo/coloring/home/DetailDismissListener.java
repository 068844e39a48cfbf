/*
 * A click on the attached view in DetialActivity dismisses the AlertDialog passed at construction
 * and does nothing else.
 */
package com.jaltezo.coloring.home;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DetailDismissListener implements View.OnClickListener {

    final DetialActivity activity;
    final AlertDialog dialog;

    DetailDismissListener(DetialActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
