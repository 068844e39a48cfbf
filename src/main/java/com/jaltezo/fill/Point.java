/*
 * Mutable integer pixel coordinate used as the seed and as floodFill's queue entry.
 */
package com.jaltezo.fill;

public class Point {
	int x, y;

	// Constructors
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Point(Point point) {
		this.x = point.x;
		this.y = point.y;
	}
}
