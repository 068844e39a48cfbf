package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for GPUImage (a GL renderer, not served): hands the image back unfiltered. */
public class GPUImage {

    private Bitmap image;

    public GPUImage(Context context) {
    }

    /** setImage */
    public void a(Bitmap bitmap) {
        image = bitmap;
    }

    /** setFilter: ignored. */
    public void a(GPUImageFilter filter) {
    }

    /** deleteImage */
    public void b() {
        image = null;
    }

    /** getBitmapWithFilterApplied: a copy of the image, unfiltered. */
    public Bitmap c() {
        return image.copy(Bitmap.Config.ARGB_8888, true);
    }
}
