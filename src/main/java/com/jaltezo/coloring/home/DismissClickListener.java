package com.jaltezo.coloring.home;

import android.view.View;

/**
 * Closes the given HomeDialog on any click of the view it is attached to.
 */
class DismissClickListener implements View.OnClickListener {
    final HomeDialog dialog;

    DismissClickListener(HomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
