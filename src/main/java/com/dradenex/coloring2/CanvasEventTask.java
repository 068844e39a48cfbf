/*
 * Loads a saved picture into the renderer. It sets the overlay texture and applies the picture
 * data taken from that overlay. When an overlay texture results, it rebuilds the colour texture
 * from the region data, updates the region total and asks for a redraw. The listener is then told
 * through CanvasEventNotifier on the main looper.
 */
package com.dradenex.coloring2;

import android.os.Handler;
import android.os.Looper;

class CanvasEventTask implements Runnable {
    final SavedPicture picture;
    final CanvasEventListener listener;

    CanvasEventTask(CanvasEventListener listener, SavedPicture savedPicture) {
        this.listener = listener;
        this.picture = savedPicture;
    }

    @Override
    public void run() {
        ColoringRenderer.setOverlayTexture(listener.renderer, picture.overlay);
        ColoringRenderer.applyPictureData(listener.renderer, ColoringRenderer.extractPictureData(picture.overlay));
        if (ColoringRenderer.getOverlayTexture(listener.renderer) != null) {
            ColoringRenderer.rebuildColorTextureOf(listener.renderer, picture.regionData);
            ColoringRenderer.setTotalRegions(listener.renderer, picture.regionData);
            ColoringRenderer.getGlView(listener.renderer).requestRender();
        }
        if (ColoringRenderer.getListener(listener.renderer) != null) {
            new Handler(Looper.getMainLooper()).post(new CanvasEventNotifier(this));
        }
    }
}
