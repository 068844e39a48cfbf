/*
 * Picasso target that hands the loaded template bitmap to EditActivity's image view through
 * setTplBmp; failure and placeholder callbacks do nothing.
 */
package com.jaltezo.coloring.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso keeps only a weak reference to a Target, so the caller must hold this object until
 * loading ends.
 */
class TemplateBitmapTarget implements Target {

    final EditActivity activity;

    TemplateBitmapTarget(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        activity.imageView.setTplBmp(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
