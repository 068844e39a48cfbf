package com.dradenex.coloring2;

import android.os.Handler;
import android.os.Looper;

/**
 * Pans the view by a screen-space drag delta, then tells the listener on the main thread.
 */
class ZoomAdjustTask implements Runnable {
    final float deltaX;
    final float deltaY;
    final ColoringRenderer renderer;

    ZoomAdjustTask(ColoringRenderer renderer, float deltaX, float deltaY) {
        this.renderer = renderer;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    @Override
    public void run() {
        Vec2 v0 = ColoringRenderer.screenToWorldOf(renderer, 0, 0);
        Vec2 v1 = ColoringRenderer.screenToWorldOf(renderer, ColoringRenderer.getViewWidth(renderer), ColoringRenderer.getViewHeight(renderer));
        // world-space size of the visible area, used to convert the screen delta
        float spanX = v1.x - v0.x;
        float spanY = v0.y - v1.y;
        // Turns pixels into world units: a drag across the full view width moves the pan by the
        // whole visible span. With span 2.0, width 1000 and deltaX 250, the pan moves 0.5.
        ColoringRenderer.getPan(renderer).x -= spanX * (deltaX / ColoringRenderer.getViewWidth(renderer));
        // The x and y signs are opposite; flipping either one reverses that axis.
        ColoringRenderer.getPan(renderer).y += spanY * (deltaY / ColoringRenderer.getViewHeight(renderer));
        // The clamp comes before the matrix rebuild, so the frame drawn never uses an out-of-range
        // pan.
        ColoringRenderer.clampPanOf(renderer);
        ColoringRenderer.updateMatricesOf(renderer);
        ColoringRenderer.getGlView(renderer).requestRender();
        if (ColoringRenderer.getListener(renderer) != null) {
            new Handler(Looper.getMainLooper()).post(new ZoomAdjustNotifier(this));
        }
    }
}
