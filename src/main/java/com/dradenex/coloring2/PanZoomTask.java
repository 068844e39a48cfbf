package com.dradenex.coloring2;

import android.os.Handler;
import android.os.Looper;

/**
 * Zooms by a factor around a screen point and keeps that point fixed on screen.
 */
class PanZoomTask implements Runnable {
    final ColoringRenderer target;
    final int screenX;
    final int screenY;
    final float scale;
    final float zoomFactor;
    final int pointX;
    final int pointY;
    final ColoringRenderer renderer;

    PanZoomTask(ColoringRenderer renderer, int x, int y, float scale) {
        this.renderer = renderer;
        this.screenX = x;
        this.screenY = y;
        this.zoomFactor = scale;
        this.target = this.renderer;
        this.pointX = this.screenX;
        this.pointY = this.screenY;
        this.scale = this.zoomFactor;
    }

    @Override
    public void run() {
        Vec2 w0 = ColoringRenderer.screenToWorldOf(target, pointX, pointY);
        // Zoom is multiplied by scale and held in [1, 5]; zoom 4 with scale 1.5 gives 6, which
        // becomes 5.
        ColoringRenderer.setZoom(target, Math.min(5.0f, Math.max(ColoringRenderer.getZoom(target) * scale, 1.0f)));
        ColoringRenderer.clampPanOf(target);
        // Must come before the second conversion, or w1 equals w0 and no correction happens.
        ColoringRenderer.updateMatricesOf(target);
        // keep the zoom focus point under the same screen position
        Vec2 w1 = ColoringRenderer.screenToWorldOf(target, pointX, pointY);
        ColoringRenderer.getPan(target).x += w1.x - w0.x;
        ColoringRenderer.getPan(target).y += w1.y - w0.y;
        // The correction can push the pan past its limits near the edges, so it is clamped again.
        ColoringRenderer.clampPanOf(target);
        ColoringRenderer.updateMatricesOf(target);
        ColoringRenderer.getGlView(target).requestRender();
        if (ColoringRenderer.getListener(target) != null) {
            new Handler(Looper.getMainLooper()).post(new PanZoomNotifier(this));
        }
    }
}
