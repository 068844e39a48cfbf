package com.dradenex.coloring2;

/** Receives a canvas snapshot on the main thread. */
public interface ResultCallback {
    void onSnapshotReady(ColoringSnapshot snapshot);

    void onSnapshotFailed();
}
