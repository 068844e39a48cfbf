/*
 * Negative-button action of the delete confirmation that only closes the dialog and leaves the
 * creation and the list untouched.
 */
package com.jaltezo.coloring.home;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {

    final DeleteConfirmClickListener listener;

    DismissDialogCallback(DeleteConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction dialogAction) {
        dialog.dismiss();
    }
}
