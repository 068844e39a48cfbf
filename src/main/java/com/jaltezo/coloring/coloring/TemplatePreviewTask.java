package com.jaltezo.coloring.coloring;

import android.graphics.Bitmap;
import android.os.Handler;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.util.ColoringItem;
import com.squareup.picasso.Picasso;

import java.io.File;

final class TemplatePreviewTask implements Runnable {

    final ColoringItem info;

    final ResultCallback callback;

    final Handler handler;

    TemplatePreviewTask(ColoringItem info, ResultCallback callback, Handler handler) {

        this.info = info;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {

        boolean success = false;
        try {
            // With saved work, the saved work image is copied to the share image.
            // Otherwise the work and template are fetched, overlaid and saved as the share image.
            if (info.hasWork(ColoringApplication.getInstance())) {
                FileUtils.copyFile(ColoringWork.getShareImagePath(info), new File(info.getWorkPngPath()));
            } else {
                composeShareImage(info);
            }
            success = true;
        } catch (Exception e) {
            // 失败时结果保持 false
        } finally {
            // Any exception leaves success false, and the result is still posted once when a
            // callback exists.
            if (callback != null) {
                handler.post(new TemplatePreviewResultPoster(this, success));
            }
        }
    }

    /** Fetches the work and its template, overlays them and writes the share image; returns whether it was written. */
    static boolean composeShareImage(ColoringItem info) throws Exception {

        Bitmap workBitmap = Picasso.with(ColoringApplication.getInstance())
                .load(info.getWorkUrl()).get();
        // The template request is given the work bitmap's width and height.
        Bitmap tplBitmap = Picasso.with(ColoringApplication
                .getInstance()).load(info.getTemplateUrl())
                .resize(workBitmap.getWidth(),
                        workBitmap.getHeight())
                .centerInside()
                .get();
        Bitmap target = FilterEffects.overlayBitmaps(ColoringApplication.getInstance(), workBitmap,
                tplBitmap);
        boolean saved = FileUtils.saveBitmap(target, ColoringWork.getShareImagePath(info), Bitmap.CompressFormat.PNG);
        // Only the composed bitmap is recycled here.
        target.recycle();
        return saved;
    }
}
