package com.jaltezo.coloring.coloring;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * One entry of the filter list, and the pixel work behind the border styles: the work under its
 * line art, with a thin or a thick white border.
 */
public class FilterEffects {

    public String filterName;

    /** Address of the filter's image, empty for the plain entry. */
    public String imageUrl;

    /** Width in pixels of an entry with no image. */
    public int minWidth;

    public View.OnClickListener clickListener;

    /** The work (transparent parts white) with the template's line art drawn over it. */
    public static Bitmap overlayBitmaps(Context context, Bitmap src, Bitmap tpl) {
        return compose(src, tpl, 0);
    }

    /** The overlay with a thick white border, a twelfth of the shorter side. */
    public static Bitmap applyBorderEffect(Context context, Bitmap src, Bitmap tpl) {
        return compose(src, tpl, 12);
    }

    /** The overlay with a thin white border, a fortieth of the shorter side. */
    public static Bitmap maskWithColor(Context context, Bitmap src, Bitmap tpl) {
        return compose(src, tpl, 40);
    }

    /** The filter image as a lookup, then the vignette, white for the thin border style. */
    public static GPUImageFilter createFilterGroup(Context context, Bitmap lookup, int borderStyle, boolean vignette) {
        List<GPUImageFilter> filters = new ArrayList<>();
        filters.add(new GPUImageFilter());
        if (lookup != null) {
            GPUImageLookupFilter filter = new GPUImageLookupFilter();
            filter.setBitmap(lookup);
            filters.add(filter);
        }
        if (vignette) {
            float c = borderStyle == FilterPreviewView.STYLE_WHITE_BORDER ? 1f : 0f;
            filters.add(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{c, c, c}, 0.3f, 0.75f));
        }
        return new GPUImageFilterGroup(filters);
    }

    private static int blend(int top, int bottom) {
        int a = Color.alpha(top);
        return Color.rgb((Color.red(top) * a + Color.red(bottom) * (255 - a)) / 255,
                (Color.green(top) * a + Color.green(bottom) * (255 - a)) / 255,
                (Color.blue(top) * a + Color.blue(bottom) * (255 - a)) / 255);
    }

    /** A border of width shorter side / divisor (none for 0) is painted white over the overlay. */
    private static Bitmap compose(Bitmap src, Bitmap tpl, int divisor) {
        int w = src.getWidth(), h = src.getHeight();
        int b = divisor == 0 ? 0 : Math.max(1, Math.min(w, h) / divisor);
        int[] s = new int[w * h], t = new int[w * h];
        src.getPixels(s, 0, w, 0, 0, w, h);
        Bitmap.createScaledBitmap(tpl, w, h, true).getPixels(t, 0, w, 0, 0, w, h);
        for (int i = 0; i < s.length; i++) {
            int x = i % w, y = i / w;
            boolean border = x < b || y < b || x >= w - b || y >= h - b;
            s[i] = border ? Color.WHITE : blend(t[i], blend(s[i], Color.WHITE));
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(s, 0, w, 0, 0, w, h);
        return out;
    }
}
