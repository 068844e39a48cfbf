package com.dradenex.coloring2;

import android.view.View;

/** Closes the loading dialog when its view is clicked. */
class DismissClickListener implements View.OnClickListener {
    final SmoothEditActivity activity;

    DismissClickListener(SmoothEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
    }
}
