/*
 * Zooms about a screen point and redraws, then notifies the listener on the main looper.
 */
package com.dradenex.coloring2;

import android.os.Handler;
import android.os.Looper;

class PanZoomTask implements Runnable {
    final int screenX;
    final int screenY;
    final float scale;
    final ColoringRenderer renderer;

    PanZoomTask(ColoringRenderer renderer, int x, int y, float scale) {
        this.renderer = renderer;
        this.screenX = x;
        this.screenY = y;
        this.scale = scale;
    }

    @Override
    public void run() {
        Vec2 w0 = ColoringRenderer.screenToWorldOf(renderer, screenX, screenY);
        // Zoom stays within 1 to 5; at zoom 4 with scale 1.5 the product 6 is cut to 5.
        ColoringRenderer.setZoom(renderer, Math.min(5.0f, Math.max(ColoringRenderer.getZoom(renderer) * scale, 1.0f)));
        // Clamping and updating the matrices here makes the second screenToWorld reflect the new
        // zoom.
        ColoringRenderer.clampPanOf(renderer);
        ColoringRenderer.updateMatricesOf(renderer);
        // keep the zoom focus point under the same screen position
        Vec2 w1 = ColoringRenderer.screenToWorldOf(renderer, screenX, screenY);
        ColoringRenderer.getPan(renderer).x += w1.x - w0.x;
        ColoringRenderer.getPan(renderer).y += w1.y - w0.y;
        // The second clamp can undo part of the shift near an edge, so the focus point may drift
        // there.
        ColoringRenderer.clampPanOf(renderer);
        ColoringRenderer.updateMatricesOf(renderer);
        ColoringRenderer.getGlView(renderer).requestRender();
        if (ColoringRenderer.getListener(renderer) != null) {
            new Handler(Looper.getMainLooper()).post(new PanZoomNotifier(this));
        }
    }
}
