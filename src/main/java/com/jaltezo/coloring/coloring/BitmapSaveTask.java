/*
 * Writes a bitmap to a file off the calling thread through FileUtils.saveBitmap. If a callback was
 * given, run then posts a BitmapSaveResultPoster to the stored handler, so the callback gets the
 * success flag on that handler's thread.
 */
package com.jaltezo.coloring.coloring;

import android.graphics.Bitmap;
import android.os.Handler;

final class BitmapSaveTask implements Runnable {

    final Bitmap bitmap;

    final String path;

    final Bitmap.CompressFormat format;

    /**
     * Passed as the fourth saveBitmap argument. savePngAsync fills it from its overwrite
     * parameter.
     */
    final boolean overwrite;

    final ResultCallback callback;

    final Handler handler;

    BitmapSaveTask(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean overwrite,
                   ResultCallback callback, Handler handler) {

        this.bitmap = bitmap;
        this.path = path;
        this.format = format;
        this.overwrite = overwrite;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {

        boolean success = FileUtils.saveBitmap(bitmap, path, format, overwrite);
        // Without a callback nothing is posted, so the handler is never touched and may be null.
        if (callback != null) {
            handler.post(new BitmapSaveResultPoster(this, success));
        }
    }
}
