package com.dradenex.coloring2;

/** Receives the page's picture once it has been loaded. */
public interface CanvasEventCallback {
    void onCanvasEvent(SavedPicture picture);
}
