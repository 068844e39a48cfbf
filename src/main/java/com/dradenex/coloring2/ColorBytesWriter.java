/*
 * Stores a chosen colour in the renderer and copies it into the pixel buffer in red, green, blue,
 * alpha order; for example 0xFF336699 gives 0x33, 0x66, 0x99, 0xFF.
 */
package com.dradenex.coloring2;

import android.graphics.Color;

class ColorBytesWriter implements Runnable {
    final ColoringRenderer renderer;
    final int color;

    ColorBytesWriter(ColoringRenderer renderer, int color) {
        this.renderer = renderer;
        this.color = color;
    }

    @Override
    public void run() {
        ColoringRenderer.setSelectedColor(renderer, this.color);
        // The byte cast keeps the low eight bits, so channel values above 127 read as negative but
        // keep their bit pattern.
        ColoringRenderer.getPixelBytes(renderer)[0] = (byte) Color.red(this.color);
        ColoringRenderer.getPixelBytes(renderer)[1] = (byte) Color.green(this.color);
        ColoringRenderer.getPixelBytes(renderer)[2] = (byte) Color.blue(this.color);
        ColoringRenderer.getPixelBytes(renderer)[3] = (byte) Color.alpha(this.color);
    }
}
