/*
 * Saves a coloring view's work on the executor thread, evicts the work image from Picasso's cache,
 * then posts the result to the view's handler.
 */
package com.jaltezo.coloring.coloring;

import com.jaltezo.coloring.ColoringApplication;
import com.squareup.picasso.Picasso;

class SaveWorkTask implements Runnable {

    final ColoringImageView view;

    final ResultCallback callback;

    SaveWorkTask(ColoringImageView view, ResultCallback callback) {

        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {

        boolean saved = view.work.save(view.workBitmap, view.bookInfo);
        // The eviction happens even when the save failed.
        Picasso.with(ColoringApplication.getInstance()).invalidate(view.bookInfo.getWorkUrl());
        if (callback != null) {
            view.handler.post(new SaveWorkResultPoster(this, saved));
        }
    }
}
