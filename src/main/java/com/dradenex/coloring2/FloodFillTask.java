/*
 * Fills the region under a screen tap with the selected colour. The tap is mapped to world and
 * then picture coordinates, and the region index there is looked up. The colour is written for
 * that index and the change is recorded in the document's region store, which is saved on every
 * twentieth fill. The listener then hears of it on the main looper. Nothing happens until both the
 * overlay and palette textures are loaded.
 */
package com.dradenex.coloring2;

import android.os.Handler;
import android.os.Looper;

class FloodFillTask implements Runnable {
    final ColoringRenderer renderer;

    final int screenX;
    final int screenY;

    FloodFillTask(ColoringRenderer renderer, int x, int y) {
        this.renderer = renderer;
        this.screenX = x;
        this.screenY = y;
    }

    @Override
    public void run() {
        if (ColoringRenderer.getOverlayTexture(renderer) != null && ColoringRenderer.getPaletteTexture(renderer) != null) {
            Vec2 pos = ColoringRenderer.screenToWorldOf(renderer, screenX, screenY);
            Vec2 hit = ColoringRenderer.toPicturePointOf(renderer, pos);
            // The casts truncate toward zero, so a hit of -0.5 becomes 0 and still passes the
            // bounds check.
            int x = (int) hit.x;
            int y = (int) hit.y;
            if (x >= 0 && x < ColoringRenderer.getPictureTexture(renderer).width && y >= 0 && y < ColoringRenderer.getPictureTexture(renderer).height) {
                int idx = ColoringRenderer.regionIndexAt(renderer, x, y);
                // Every index, including zero or below, is added to the coloured set; only
                // positive indices are painted and counted.
                ColoringRenderer.getColoredIndices(renderer).add(idx);
                if (idx > 0) {
                    // The region's previous colour is stored with the new region.
                    int previousColor = ColoringRenderer.writePixelOf(renderer, idx, ColoringRenderer.getPixelBytes(renderer), ColoringRenderer.getSelectedColor(renderer));
                    RegionStore store = ColoringRenderer.getDocument(renderer).getRegionStore();
                    store.record(ColorRegion.create(ColoringRenderer.getSelectedColor(renderer), previousColor, x, y));
                    ColoringRenderer.incrementFillCount(renderer);
                    // persist every 20 fills
                    if (ColoringRenderer.getFillCount(renderer) % 20 == 0) {
                        store.save(ColoringRenderer.getContext(renderer));
                    }
                    if (ColoringRenderer.getListener(renderer) != null) {
                        new Handler(Looper.getMainLooper()).post(new FloodFillNotifier(this, store));
                    }
                }
            }
        }
    }
}
