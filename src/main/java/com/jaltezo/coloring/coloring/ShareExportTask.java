package com.jaltezo.coloring.coloring;

import android.graphics.Bitmap;
import android.os.Handler;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.util.ColoringItem;
import com.squareup.picasso.Picasso;

/** Writes the share PNG: the saved work with its template's line art over it. */
final class ShareExportTask implements Runnable {

    final ColoringItem info;

    final ResultCallback callback;

    final Handler handler;

    ShareExportTask(ColoringItem info, ResultCallback callback, Handler handler) {

        this.info = info;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {

        boolean success = false;
        try {
            Picasso picasso = Picasso.with(ColoringApplication.getInstance());
            Bitmap work = picasso.load(info.getWorkUrl()).get();
            Bitmap tpl = picasso.load(info.getTemplateUrl()).resize(work.getWidth(), work.getHeight()).centerInside().get();
            Bitmap target = FilterEffects.overlayBitmaps(ColoringApplication.getInstance(), work, tpl);
            success = FileUtils.saveBitmap(target, ColoringWork.getShareImagePath(info), Bitmap.CompressFormat.PNG);
            target.recycle();
        } catch (Exception e) {
            // success stays false
        } finally {
            if (callback != null) {
                final boolean result = success;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }
    }
}
