package com.jaltezo.coloring.home;

import com.jaltezo.coloring.coloring.OnColoringCompleteListener;

class ColoringCompleteListener implements OnColoringCompleteListener {

    final EditActivity activity;

    ColoringCompleteListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Completion is received but triggers nothing.
     */
    @Override
    public void onColoringComplete() {
    }
}
