package com.dradenex.coloring2;

/** Which folder PaintingSnapshotManager writes a PNG to. */
public enum FileKind {
    DEFAULT,
    FILTER,
    SHARING
}
