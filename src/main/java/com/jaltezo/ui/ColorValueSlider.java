package com.jaltezo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** Value (brightness) slider, 0 to 100 percent; read by its linked ColorHueSlider. */
public class ColorValueSlider extends SeekBar {

    public ColorValueSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setProgress(100);
    }
}
