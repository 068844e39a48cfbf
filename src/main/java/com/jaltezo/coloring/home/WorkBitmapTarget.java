package com.jaltezo.coloring.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.a.au;
import com.squareup.a.bq;

/**
 * Hands the loaded bitmap to the coloring view as its work layer. The other two callbacks do
 * nothing.
 */
class WorkBitmapTarget implements bq {

    final EditActivity activity;

    WorkBitmapTarget(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, au from) {
        activity.coloringView.setWorkBmp(bitmap);
    }

    @Override
    public void a(Drawable errorDrawable) {
    }

    @Override
    public void b(Drawable placeHolderDrawable) {
    }
}
