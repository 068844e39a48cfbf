/*
 * Captures the renderer's current document as a snapshot on the running thread and posts the
 * result to the main looper; with no callback the capture still runs but nothing is posted.
 */
package com.dradenex.coloring2;

import android.os.Handler;
import android.os.Looper;

class SnapshotTask implements Runnable {
    final ResultCallback callback;

    final ColoringRenderer renderer;

    SnapshotTask(ColoringRenderer renderer, ResultCallback resultCallback) {
        this.renderer = renderer;
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        ColoringSnapshot snapshot = ColoringRenderer.captureImageOf(renderer, ColoringRenderer.getDocument(renderer));
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new SnapshotNotifier(this, snapshot));
        }
    }
}
