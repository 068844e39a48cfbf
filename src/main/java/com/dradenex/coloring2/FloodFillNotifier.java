/*
 * Reports fill progress to the renderer's listener; the store's progress is read when this runs,
 * not when the fill was posted.
 */
package com.dradenex.coloring2;

class FloodFillNotifier implements Runnable {
    final FloodFillTask task;
    final RegionStore store;

    FloodFillNotifier(FloodFillTask task, RegionStore store) {
        this.task = task;
        this.store = store;
    }

    @Override
    public void run() {
        ColoringRenderer.getListener(task.renderer).onRegionFilled(store.getProgress());
    }
}
