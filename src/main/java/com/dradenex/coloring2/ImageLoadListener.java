/*
 * Picasso callback for the loading dialog's image. On success it stops the animated indicator and
 * shows the image in its place; on error it dismisses the dialog.
 */
package com.dradenex.coloring2;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

/** Swaps the loading dialog's indicator for the loaded image. */
class ImageLoadListener implements Callback {
    final SmoothEditActivity activity;
    final ImageView imageView;
    final ImageView indicator;

    ImageLoadListener(SmoothEditActivity activity, ImageView imageView, ImageView indicator) {
        this.activity = activity;
        this.imageView = imageView;
        this.indicator = indicator;
    }

    @Override
    public void onSuccess() {
        ((AnimationDrawable) indicator.getDrawable()).stop();
        // The indicator's drawable must be an AnimationDrawable for the stop call to work.
        indicator.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        activity.loadingDialog.dismiss();
    }
}
