/*
 * Two fill routines over a width by height image stored row by row in flat arrays: a nonzero mask
 * entry marks a fillable pixel, and colors receives the fill colour. Both start from a seed, clear
 * each pixel's mask entry as they paint it so no pixel is painted twice, and spread to the four
 * direct neighbours. floodFill queues single pixels, while scanlineFill queues horizontal spans
 * and paints whole runs at once. Both change mask and colors in place.
 */
package com.jaltezo.fill;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

public class FloodFill {

	private FloodFill() {
	}

	// mask and colors are 1D arrays
	public static void floodFill(Point seed, byte[] mask, int[] colors,
			int width, int height, int color) {
		Queue<Point> queue = new ArrayDeque<Point>();
		queue.add(seed);

		while (!queue.isEmpty()) {
			Point p = queue.remove();
			// Row-major index: with width 100, point (3, 2) maps to 3 + 100 * 2 = 203.
			int offset = p.x + width * p.y;
			// Neighbours can be queued more than once; a cleared mask entry makes later copies do
			// nothing.
			if (mask[offset] != 0) {
				mask[offset] = 0;
				colors[offset] = color;

				if (p.y > 0)
					queue.add(new Point(p.x, p.y - 1));
				if (p.y < (height - 1))
					queue.add(new Point(p.x, p.y + 1));
				if (p.x > 0)
					queue.add(new Point(p.x - 1, p.y));
				if (p.x < (width - 1))
					queue.add(new Point(p.x + 1, p.y));
			}
		}
	}
	
	/**
	 * Writes color into every index from start up to, but not including, end.
	 */
	private static void fillRange(int[] data, int start, int end, int color) {
		for(int i = start; i < end; i++) {
			int alpha = data[i] >>> 24;
			if (alpha > 0 && alpha < 255) {
				data[i] = color;
			}
			else {
				data[i] = color;
			}
		}
	}

	/**
	 * Each queued Span is an inclusive column range on one row that may still contain unfilled
	 * region pixels.
	 */
	public static void scanlineFill(Point seed, byte[] mask, int[] colors, int width, int height, int color) {
		Queue<Span> queue = new ArrayDeque<Span>();
		queue.add(new Span(seed));
		while(!queue.isEmpty()) {
			Span span = queue.remove();
			int offset = span.row * width;
			int x = span.start;
			
			// Ensure that at least some part of span should be filled
			while(x <= span.end && mask[offset + x] == 0) {
				x++;
			}
			if (x > span.end)
				continue;
			
			int start = x;
			
			// Move to the left in span within region
			while(start > 0 && mask[offset + start - 1] != 0) {
				start--;
			}

			// Fill region rows
			while(start <= span.end) {
				// Extends right until the mask is zero or the row ends, which may go beyond
				// span.end.
				while(x < width - 1 && mask[offset + x + 1] != 0) {
					x++;
				}
				// The mask is cleared before the neighbour spans are queued, so those spans cannot
				// refill this run.
				Arrays.fill(mask, offset + start, offset + x + 1, (byte)0);
				fillRange(colors, offset + start, offset + x + 1, color);
				if (span.row > 0) {
					// Rows above and below get the same column range; each is widened again when
					// it is processed.
					queue.add(new Span(start, x, span.row - 1));
				}
				if (span.row < height - 1) {
					queue.add(new Span(start, x, span.row + 1));
				}
				
				// Look for next region
				start = x + 1;
				while(start <= span.end && mask[offset + start] == 0) {
					start++;
				}
				x = start;
			}
		}
	}
}
