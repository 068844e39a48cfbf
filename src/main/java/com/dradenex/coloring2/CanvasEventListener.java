/*
 * Forwards each saved picture to the renderer view's event queue as a CanvasEventTask instead of
 * loading it on the caller's thread.
 */
package com.dradenex.coloring2;

class CanvasEventListener implements CanvasEventCallback {
    final ColoringRenderer renderer;

    CanvasEventListener(ColoringRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onCanvasEvent(SavedPicture picture) {
        ColoringRenderer.getGlView(renderer).queueEvent(new CanvasEventTask(this, picture));
    }
}
