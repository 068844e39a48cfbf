/*
 * Main-thread step of a canvas load: tells the renderer's listener that the picture was refreshed.
 */
package com.dradenex.coloring2;

class CanvasEventNotifier implements Runnable {
    final CanvasEventTask task;

    CanvasEventNotifier(CanvasEventTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ColoringRenderer.getListener(task.listener.renderer).onRefresh();
    }
}
