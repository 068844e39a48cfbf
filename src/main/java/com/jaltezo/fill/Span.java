/*
 * Inclusive column range from start to end on one row; the Point constructor makes a one-pixel
 * span at the seed.
 */
package com.jaltezo.fill;

class Span {
	int start, end, row;
	
	Span(int start, int end, int row) {
		this.start = start;
		this.end = end;
		this.row = row;
	}
	
	Span(Point point) {
		this.start = point.x;
		this.end = point.x;
		this.row = point.y;
	}
}
