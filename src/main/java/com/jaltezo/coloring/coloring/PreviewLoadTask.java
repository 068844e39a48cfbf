/*
 * Background job that loads a work and its template with Picasso's blocking get. It then posts to
 * the view's handler, which hands both bitmaps to the view and refreshes the preview.
 */
package com.jaltezo.coloring.coloring;

import android.graphics.Bitmap;

import com.jaltezo.util.ColoringItem;
import com.squareup.picasso.Picasso;

/** Loads a work and its template (at the work's size) for a FilterPreviewView, then shows the preview. */
final class PreviewLoadTask implements Runnable {

    final FilterPreviewView view;

    final ColoringItem item;

    PreviewLoadTask(FilterPreviewView view, ColoringItem item) {

        this.view = view;
        this.item = item;
    }

    @Override
    public void run() {

        try {
            Picasso picasso = Picasso.with(view.getContext());
            final Bitmap work = picasso.load(item.getWorkUrl()).get();
            // The template is fetched at the work's pixel size so its lines match the work. This
            // reads the work's size, so the work has to load first.
            final Bitmap tpl = picasso.load(item.getTemplateUrl()).resize(work.getWidth(), work.getHeight()).centerInside().get();
            // The blocking loads run on this thread, off the main thread. The setters run through
            // the view's handler, and both bitmaps are set before updatePreview is called.
            view.handler.post(new Runnable() {
                @Override
                public void run() {
                    view.setSrcBmp(work);
                    view.setTplBmp(tpl);
                    view.updatePreview();
                }
            });
        } catch (Exception e) {
            // the preview stays empty
        }
    }
}
