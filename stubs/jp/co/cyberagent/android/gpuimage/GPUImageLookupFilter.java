package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/** Stand-in for GPUImage's GPUImageLookupFilter (not served). */
public class GPUImageLookupFilter extends GPUImageFilter {

    public void setBitmap(Bitmap bitmap) {
    }
}
