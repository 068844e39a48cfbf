package com.dradenex.coloring2;

import android.os.Handler;
import android.os.Looper;

class FloodFillTask implements Runnable {
    final ColoringRenderer target;
    final ColoringRenderer renderer;

    final int x;
    final int y;
    final int screenX;
    final int screenY;

    FloodFillTask(ColoringRenderer renderer, int x, int y) {
        this.renderer = renderer;
        this.x = x;
        this.y = y;
        this.target = this.renderer;
        this.screenX = this.x;
        this.screenY = this.y;
    }

    @Override
    public void run() {
        // Taps do nothing until both the overlay and palette textures are loaded.
        if (ColoringRenderer.getOverlayTexture(target) != null && ColoringRenderer.getPaletteTexture(target) != null) {
            Vec2 pos = ColoringRenderer.screenToWorldOf(target, screenX, screenY);
            Vec2 hit = ColoringRenderer.toScreenPointOf(target, pos);
            int x = (int) hit.x;
            int y = (int) hit.y;
            // The hit point is checked against the picture texture size, so taps outside the
            // picture are ignored.
            if (x >= 0 && x < ColoringRenderer.getPictureTexture(target).width && y >= 0 && y < ColoringRenderer.getPictureTexture(target).height) {
                int idx = ColoringRenderer.nearestColorOf(target, x, y);
                // The index is recorded even when it is 0, although 0 is never painted below.
                ColoringRenderer.getColoredIndices(target).add(idx);
                // Index 0 gets no write, no region record, no save and no notification.
                if (idx > 0) {
                    // The counter returned here is stored with the new region.
                    int counter = ColoringRenderer.writePixelOf(target, idx, ColoringRenderer.getPixelBytes(target), ColoringRenderer.getSelectedColor(target));
                    RegionStore store = ColoringRenderer.getDocument(target).getRegionStore();
                    store.record(ColorRegion.create(ColoringRenderer.getSelectedColor(target), counter, x, y));
                    ColoringRenderer.incrementCounter(target);
                    // persist every 20 fills
                    if (ColoringRenderer.getCounter(target) % 20 == 0) {
                        store.save(ColoringRenderer.getContext(target));
                    }
                    if (ColoringRenderer.getListener(target) != null) {
                        // The listener gets the updated progress on the main thread.
                        new Handler(Looper.getMainLooper()).post(new FloodFillNotifier(this, store));
                    }
                }
            }
        }
    }
}
