/*
 * A click on the attached view in ShareActivity dismisses the AlertDialog passed at construction
 * and does nothing else.
 */
package com.jaltezo.coloring.home;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ShareDismissListener implements View.OnClickListener {

    final ShareActivity activity;
    final AlertDialog dialog;

    ShareDismissListener(ShareActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
