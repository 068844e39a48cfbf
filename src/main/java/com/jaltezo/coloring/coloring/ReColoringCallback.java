package com.jaltezo.coloring.coloring;

/** Told when ColoringImageView has replayed a work's saved fills. */
public interface ReColoringCallback {

    void onRecolored();
}
