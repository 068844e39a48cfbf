/*
 * Serves as EditActivity's recoloring callback; onRecolored has an empty body, so a finished
 * recolor causes no action here.
 */
package com.jaltezo.coloring.home;

import com.jaltezo.coloring.coloring.ReColoringCallback;

class ColoringCompleteListener implements ReColoringCallback {

    final EditActivity activity;

    ColoringCompleteListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecolored() {
    }
}
