/*
 * Runnable that composes a work's share image on its own thread. It reports whether that succeeded
 * through a handler, so the callback runs on the handler's thread.
 */
package com.jaltezo.coloring.coloring;

import android.os.Handler;

import com.jaltezo.util.ColoringItem;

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
            success = TemplatePreviewTask.composeShareImage(info);
        } catch (Exception e) {
            // success stays false
        } finally {
            // The finally block posts the result even when composing throws. With a null callback
            // nothing is posted.
            if (callback != null) {
                // Copied to a final local so the anonymous Runnable can capture it.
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
