package com.dradenex.coloring2;

/** A 2D point or vector; the renderer's pan is one and changes in place. */
public class Vec2 {
    public float x;
    public float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
