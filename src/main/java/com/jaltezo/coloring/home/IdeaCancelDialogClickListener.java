/*
 * Click listener for a rate dialog's cancel button that dismisses the given dialog and does
 * nothing else.
 */
package com.jaltezo.coloring.home;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Closes the ideas screen's rate dialog.
 */
class IdeaCancelDialogClickListener implements View.OnClickListener {

    final AlertDialog dialog;
    final IdeaActivity activity;

    IdeaCancelDialogClickListener(IdeaActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
