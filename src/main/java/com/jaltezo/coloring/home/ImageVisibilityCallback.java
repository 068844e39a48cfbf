/*
 * Picasso load callback for an EditActivity image: on success the image becomes visible and the
 * loading indicator is taken out of the layout.
 */
package com.jaltezo.coloring.home;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

class ImageVisibilityCallback implements Callback {

    final EditActivity activity;
    final ImageView imageView;
    final ImageView indicator;

    ImageVisibilityCallback(EditActivity activity, ImageView imageView, ImageView indicator) {
        this.activity = activity;
        this.imageView = imageView;
        this.indicator = indicator;
    }

    /**
     * Shows the loaded image and hides the loading indicator.
     */
    @Override
    public void onSuccess() {
        imageView.setVisibility(View.VISIBLE);
        // GONE, unlike INVISIBLE, also frees the indicator's layout space.
        indicator.setVisibility(View.GONE);
    }

    /**
     * A failed load changes neither view's visibility.
     */
    @Override
    public void onError() {
    }
}
