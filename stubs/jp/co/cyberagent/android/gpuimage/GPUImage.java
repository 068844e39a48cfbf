package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for GPUImage (a GL renderer, not served): hands the image back unfiltered. */
public class GPUImage {

    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    /** The filter is ignored. */
    public void setFilter(GPUImageFilter filter) {
    }

    public void deleteImage() {
        image = null;
    }

    /** A copy of the image, unfiltered. */
    public Bitmap getBitmapWithFilterApplied() {
        return image.copy(Bitmap.Config.ARGB_8888, true);
    }
}
