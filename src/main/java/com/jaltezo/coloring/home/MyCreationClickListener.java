/*
 * Click listener that starts MyCreationActivity from the given HomeActivity, adding no extras to
 * the intent.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.view.View;

/**
 * Opens MyCreationActivity from the carousel.
 */
class MyCreationClickListener implements View.OnClickListener {

    final HomeActivity activity;

    MyCreationClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MyCreationActivity.class));
    }
}
