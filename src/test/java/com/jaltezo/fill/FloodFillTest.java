package com.jaltezo.fill;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

public class FloodFillTest {

    // 1 = fillable: a ring at the left, a wall, and a separate strip at the right.
    static final String[] MASK = {
            "11101",
            "10101",
            "10101",
            "11101",
    };

    static byte[] mask() {
        byte[] m = new byte[20];
        for (int i = 0; i < 20; i++)
            m[i] = (byte) (MASK[i / 5].charAt(i % 5) - '0');
        return m;
    }

    @Test
    public void bothFillsColourOnlyTheSeedsRegionAndClearItsMask() {
        int[] expected = new int[20];
        byte[] expectedMask = mask();
        for (int i = 0; i < 20; i++) {
            boolean inRing = expectedMask[i] == 1 && i % 5 < 3;
            expected[i] = inRing ? 7 : 0;
            if (inRing)
                expectedMask[i] = 0;
        }
        // Seeded on the ring (2,2), the fill must go round it both ways.
        int[] colors = new int[20];
        byte[] m = mask();
        FloodFill.scanlineFill(new Point(2, 2), m, colors, 5, 4, 7);
        assertArrayEquals(expected, colors);
        assertArrayEquals(expectedMask, m);

        colors = new int[20];
        m = mask();
        FloodFill.floodFill(new Point(2, 2), m, colors, 5, 4, 7);
        assertArrayEquals(expected, colors);
        assertArrayEquals(expectedMask, m);

        // A seed on the wall fills nothing.
        colors = new int[20];
        FloodFill.scanlineFill(new Point(3, 0), mask(), colors, 5, 4, 7);
        assertArrayEquals(new int[20], colors);
    }
}
