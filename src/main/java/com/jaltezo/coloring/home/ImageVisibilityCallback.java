package com.jaltezo.coloring.home;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

class ImageVisibilityCallback implements Callback {

    final EditActivity activity;
    final ImageView firstView;
    final ImageView secondView;

    ImageVisibilityCallback(EditActivity activity, ImageView firstView, ImageView secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Shows the first view and hides the second.
     */
    @Override
    public void onSuccess() {
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.GONE);
    }

    /**
     * Changes neither view, so both keep their current visibility.
     */
    @Override
    public void onError() {
    }
}
