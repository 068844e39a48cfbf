package com.jaltezo.coloring.home;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on any click of the view it is attached to.
 */
class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
