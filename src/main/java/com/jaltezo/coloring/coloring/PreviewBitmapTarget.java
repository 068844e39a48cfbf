/*
 * Picasso target that rebuilds the view's GPUImage preview once a filter's lookup image arrives.
 * It swaps in the base bitmap matching the view's border style, sets a filter group built from the
 * loaded image, and shows the rendered result in the view. A failed load changes nothing.
 */
package com.jaltezo.coloring.coloring;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/** Receives a filter's image and renders the preview through it with the view's border style. */
class PreviewBitmapTarget implements Target {

    final FilterPreviewView view;

    PreviewBitmapTarget(FilterPreviewView view) {
        this.view = view;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The previous image is dropped before one of the three styled bitmaps is set. Any style
        // other than no border or white border takes the black border bitmap.
        view.gpuImage.deleteImage();
        if (view.borderStyle == FilterPreviewView.STYLE_NO_BORDER) {
            view.gpuImage.setImage(view.getNoBorderBmp());
        } else if (view.borderStyle == FilterPreviewView.STYLE_WHITE_BORDER) {
            view.gpuImage.setImage(view.getWhiteBorderBmp());
        } else {
            view.gpuImage.setImage(view.getBlackBorderBmp());
        }
        view.gpuImage.setFilter(FilterEffects.createFilterGroup(view.getContext(), bitmap, view.borderStyle, view.isVignette()));
        view.setImageBitmap(view.gpuImage.getBitmapWithFilterApplied());
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
