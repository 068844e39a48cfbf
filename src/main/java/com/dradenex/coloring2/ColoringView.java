/*
 * Hosts the renderer in a GL surface that draws only on request and turns touches into tasks run
 * on the GL thread. A background thread loads the picture, hands it to the renderer, then queues a
 * snapshot if a callback is already waiting. Tasks sent through queueEvent are counted in busy
 * until they have run, so isBusy covers both loading and pending work. A callback receives one
 * snapshot result and is then cleared, and pausing captures and saves the work first.
 */
package com.dradenex.coloring2;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The GL canvas of a ColoringDocument: a tap fills, a pinch zooms, a drag pans, each as a task on
 * the GL thread. It is busy while the picture loads or a task waits.
 */
public class ColoringView extends GLSurfaceView implements ResultCallback {
    final ColoringRenderer renderer;
    /**
     * Starts at 1 for the loading thread, which decrements it when done.
     */
    private final AtomicInteger busy = new AtomicInteger(1);
    private final GestureDetector taps;
    private final ScaleGestureDetector pinch;
    /**
     * volatile because the loading thread writes these and the main thread reads them.
     */
    private volatile boolean loaded;
    private volatile ResultCallback callback;

    public ColoringView(Context context, final ColoringDocument document, CanvasListener listener) {
        super(context);
        setEGLContextClientVersion(2);
        renderer = new ColoringRenderer(context, document, this, listener);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                queueEvent(new FloodFillTask(renderer, (int) e.getX(), (int) e.getY()));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                queueEvent(new ZoomAdjustTask(renderer, dx, dy));
                return true;
            }
        });
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                queueEvent(new PanZoomTask(renderer, (int) d.getFocusX(), (int) d.getFocusY(), d.getScaleFactor()));
                return true;
            }
        });
        // Decoding runs off the main thread. If setCallback came first, the snapshot is queued
        // here; otherwise setCallback queues it.
        new Thread(() -> {
            new CanvasEventListener(renderer).onCanvasEvent(document.loadPicture());
            loaded = true;
            if (callback != null) queueEvent(new SnapshotTask(renderer, this));
            busy.decrementAndGet();
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scaling is checked first, and taps and drags are processed only while no pinch is
        // running, so a pinch isn't also read as a drag.
        pinch.onTouchEvent(event);
        if (!pinch.isInProgress()) taps.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Queued so the size reaches the renderer in order with the other GL tasks.
        queueEvent(() -> renderer.setViewSize(w, h));
    }

    /** Counts the task as pending until it has run on the GL thread. */
    @Override
    public void queueEvent(Runnable task) {
        // Counted before posting so isBusy turns true at once; the finally block decrements even
        // when a task throws.
        busy.incrementAndGet();
        super.queueEvent(() -> {
            try {
                task.run();
            } finally {
                busy.decrementAndGet();
            }
        });
    }

    public boolean isBusy() {
        return busy.get() > 0;
    }

    public void setSelectedColor(int color) {
        queueEvent(new ColorBytesWriter(renderer, color));
    }

    /** A snapshot goes to the callback once the picture is loaded and earlier tasks have run. */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
        if (callback != null && loaded) queueEvent(new SnapshotTask(renderer, this));
    }

    @Override
    public void onSnapshotReady(ColoringSnapshot snapshot) {
        // Cleared before delivery, so each callback gets at most one result.
        ResultCallback c = callback;
        callback = null;
        if (c != null) c.onSnapshotReady(snapshot);
    }

    @Override
    public void onSnapshotFailed() {
        ResultCallback c = callback;
        callback = null;
        if (c != null) c.onSnapshotFailed();
    }

    /** Leaving the screen saves the work. */
    @Override
    public void onPause() {
        ColoringDocument document = ColoringRenderer.getDocument(renderer);
        // Captured before super.onPause. A capture taken before loading is null, and save ignores
        // it.
        document.save(ColoringRenderer.captureImageOf(renderer, document));
        super.onPause();
    }
}
