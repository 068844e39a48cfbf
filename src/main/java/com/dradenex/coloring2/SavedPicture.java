package com.dradenex.coloring2;

import android.graphics.Bitmap;

/** A loaded page: the template's line art and the document's fill history. */
public class SavedPicture {
    public final Bitmap overlay;
    public final RegionStore regionData;

    public SavedPicture(Bitmap overlay, RegionStore regionData) {
        this.overlay = overlay;
        this.regionData = regionData;
    }
}
