package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/** Stand-in for GPUImage's GPUImageVignetteFilter (not served). */
public class GPUImageVignetteFilter extends GPUImageFilter {

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
    }
}
