/*
 * Main-thread step after a zoom: tells the renderer's listener that the view was zoomed.
 */
package com.dradenex.coloring2;

class PanZoomNotifier implements Runnable {
    final PanZoomTask task;

    PanZoomNotifier(PanZoomTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ColoringRenderer.getListener(task.renderer).onZoomed();
    }
}
