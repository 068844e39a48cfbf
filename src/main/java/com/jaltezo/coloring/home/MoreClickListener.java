/*
 * Click listener that starts MoreActivity from the given HomeActivity, with no extras.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.view.View;

/**
 * Opens MoreActivity from the carousel.
 */
class MoreClickListener implements View.OnClickListener {

    final HomeActivity activity;

    MoreClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MoreActivity.class));
    }
}
