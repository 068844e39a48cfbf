/*
 * Positive button of the save-local dialog; dismissing is enough, since the dialog's dismiss
 * listener then runs the follow-up step.
 */
package com.jaltezo.coloring.home;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class SaveDialogConfirmListener implements MaterialDialog.SingleButtonCallback {

    final SaveLocalClickListener parent;

    SaveDialogConfirmListener(SaveLocalClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
