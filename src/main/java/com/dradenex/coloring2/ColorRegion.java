package com.dradenex.coloring2;

import java.nio.ByteBuffer;

/**
 * One history record of 16 bytes: action, colour, previous colour, then the tapped picture point
 * as two shorts.
 */
public class ColorRegion {
    private final EditAction action;
    private final int color;
    private final int previousColor;
    final int x;
    final int y;

    private ColorRegion(EditAction action, int color, int previousColor, int x, int y) {
        this.action = action;
        this.color = color;
        this.previousColor = previousColor;
        this.x = x;
        this.y = y;
    }

    /** A paint of the region at (x, y) with color over previousColor. */
    public static ColorRegion create(int color, int previousColor, int x, int y) {
        return new ColorRegion(EditAction.PAINT, color, previousColor, x, y);
    }

    public static ColorRegion read(ByteBuffer buf) {
        EditAction action = EditAction.values()[buf.getInt()];
        return new ColorRegion(action, buf.getInt(), buf.getInt(), buf.getShort(), buf.getShort());
    }

    public void write(ByteBuffer buf) {
        buf.putInt(action.ordinal()).putInt(color).putInt(previousColor).putShort((short) x).putShort((short) y);
    }

    public EditAction getAction() {
        return action;
    }

    public int getColor() {
        return color;
    }

    public int getPreviousColor() {
        return previousColor;
    }
}
