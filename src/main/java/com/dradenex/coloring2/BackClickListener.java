package com.dradenex.coloring2;

import android.view.View;

/** The toolbar's back button: leaves the editor. */
class BackClickListener implements View.OnClickListener {
    final SmoothEditActivity activity;

    BackClickListener(SmoothEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exit();
    }
}
