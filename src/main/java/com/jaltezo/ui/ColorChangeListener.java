package com.jaltezo.ui;

/** Told the colour a set of colour sliders now gives. */
public interface ColorChangeListener {

    void onColorChanged(int color);
}
