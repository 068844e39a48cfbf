/*
 * Combines three SeekBars into one HSV colour: this slider gives the hue in degrees, and the
 * linked saturation and value sliders give percentages. Linking makes this object the linked
 * slider's change listener, so a user drag on any of the three reports getColor to the colour
 * listener.
 */
package com.jaltezo.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** Hue slider, 0 to 360 degrees; with its linked saturation and value sliders it reports one colour. */
public class ColorHueSlider extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private ColorSaturationSlider saturation;
    private ColorValueSlider value;
    private ColorChangeListener listener;

    public ColorHueSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(360);
        setOnSeekBarChangeListener(this);
    }

    public void linkSaturationSlider(ColorSaturationSlider slider) {
        saturation = slider;
        // Replaces any change listener already set on that slider.
        slider.setOnSeekBarChangeListener(this);
    }

    public void linkValueSlider(ColorValueSlider slider) {
        value = slider;
        slider.setOnSeekBarChangeListener(this);
    }

    public void setOnColorChangedListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        // An unlinked slider counts as full. With none linked, hue 120 gives pure green,
        // 0xFF00FF00; a linked progress of 50 gives 0.5.
        float s = saturation == null ? 1f : saturation.getProgress() / 100f;
        float v = value == null ? 1f : value.getProgress() / 100f;
        return Color.HSVToColor(new float[]{getProgress(), s, v});
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves are reported; setProgress calls from code fire nothing.
        if (fromUser && listener != null)
            listener.onColorChanged(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
