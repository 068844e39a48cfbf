/*
 * Material dialog button callback for the share screen whose only action is to dismiss the dialog
 * that was pressed.
 */
package com.jaltezo.coloring.home;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DialogDismissCallback implements MaterialDialog.SingleButtonCallback {

    final ShareActivity activity;

    DialogDismissCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
