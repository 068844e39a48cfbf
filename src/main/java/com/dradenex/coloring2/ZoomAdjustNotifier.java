/*
 * Main-thread step after a pan: tells the renderer's listener that the view was panned.
 */
package com.dradenex.coloring2;

class ZoomAdjustNotifier implements Runnable {
    final ZoomAdjustTask task;

    ZoomAdjustNotifier(ZoomAdjustTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ColoringRenderer.getListener(task.renderer).onPanned();
    }
}
