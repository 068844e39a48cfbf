package com.dradenex.coloring2;

import android.graphics.Bitmap;

/** The coloured picture as one bitmap: fills under the line art. */
public class ColoringSnapshot {
    public final Bitmap bitmap;

    public ColoringSnapshot(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
