/*
 * Tells the renderer's listener to refresh; it expects a non-null listener when it runs.
 */
package com.dradenex.coloring2;

class RefreshNotifier implements Runnable {
    final ColoringRenderer renderer;

    RefreshNotifier(ColoringRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        ColoringRenderer.getListener(renderer).onRefresh();
    }
}
