/*
 * Delivers a snapshot result on the main thread: a non-null snapshot goes to onSnapshotReady, and
 * null goes to onSnapshotFailed.
 */
package com.dradenex.coloring2;

class SnapshotNotifier implements Runnable {
    final SnapshotTask task;
    final ColoringSnapshot snapshot;

    SnapshotNotifier(SnapshotTask task, ColoringSnapshot snapshot) {
        this.task = task;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        if (snapshot != null) {
            task.callback.onSnapshotReady(snapshot);
        } else {
            task.callback.onSnapshotFailed();
        }
    }
}
