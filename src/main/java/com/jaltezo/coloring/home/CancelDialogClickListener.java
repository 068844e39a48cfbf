/*
 * Click handler for a dialog button that closes the AlertDialog it was given and does nothing
 * else.
 */
package com.jaltezo.coloring.home;

import android.support.v7.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    final AlertDialog dialog;
    final MyCreationActivity activity;

    CancelDialogClickListener(MyCreationActivity myCreationActivity, AlertDialog dialog) {
        activity = myCreationActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
