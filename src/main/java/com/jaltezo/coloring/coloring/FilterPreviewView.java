/*
 * Shows a finished work with a chosen border style and filter applied through GPUImage. The work
 * and template bitmaps arrive through setSrcBmp and setTplBmp. updatePreview then either renders
 * locally from a composite for the current border style, or loads the filter resource through
 * Picasso into loadCallback. Each composite is built once by FilterEffects and cached.
 * setImageBitmap keeps the shown result in previewBitmap and recycles the one it replaces.
 * Detaching recycles the preview and the three composites, and evicts the work and template URLs
 * from Picasso's cache.
 */
package com.jaltezo.coloring.coloring;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jaltezo.util.ColoringItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class FilterPreviewView extends ImageView {

    /**
     * Values for borderStyle. In updatePreview, any value other than the white-border and
     * no-border styles renders as black border.
     */
    public static final int STYLE_BLACK_BORDER = 0;

    public static final int STYLE_WHITE_BORDER = 1;

    public static final int STYLE_NO_BORDER = 2;

    Handler handler = new Handler();

    Bitmap srcBitmap;

    Bitmap tplBitmap;

    /**
     * Created in every constructor and reused for every local render.
     */
    GPUImage gpuImage;

    /**
     * Null means no filter. A filter whose imageUrl is empty also renders locally.
     */
    FilterEffects filterItem;

    int borderStyle = STYLE_BLACK_BORDER;

    /**
     * 滤镜预览
     */
    private Bitmap previewBitmap;

    /**
     * 不带边框的成品
     */
    private Bitmap noBorderBitmap;

    /**
     * 黑线成品
     */
    private Bitmap blackBorderBitmap;

    /**
     * 白边黑线成品
     */
    private Bitmap whiteBorderBitmap;

    private boolean vignette;

    private ColoringItem info;

    /**
     * Kept for the view's lifetime and handed to every Picasso load in updatePreview.
     */
    private Target loadCallback = new PreviewBitmapTarget(this);

    public FilterPreviewView(Context context) {

        super(context);
        initGpuImage(context, null, 0);
    }

    public FilterPreviewView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initGpuImage(context, attrs, 0);
    }

    public FilterPreviewView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initGpuImage(context, attrs, defStyle);
    }

    private void initGpuImage(Context context, AttributeSet attrs, int defStyle) {

        gpuImage = new GPUImage(context);
    }

    private void recycleBitmaps() {

        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (blackBorderBitmap != null) {
            blackBorderBitmap.recycle();
            blackBorderBitmap = null;
        }
        if (whiteBorderBitmap != null) {
            whiteBorderBitmap.recycle();
            whiteBorderBitmap = null;
        }
        if (noBorderBitmap != null) {
            noBorderBitmap.recycle();
            noBorderBitmap = null;
        }
    }

    /**
     * Returns without changes until both the source and the template are set.
     */
    public void updatePreview() {

        if (tplBitmap == null || srcBitmap == null) {
            return;
        }
        // No filter, or one with an empty imageUrl, renders locally. Otherwise the filter
        // resource named by imageUrl is loaded at the source bitmap's size and handled by
        // loadCallback.
        if (filterItem == null || TextUtils.isEmpty(filterItem.imageUrl)) {
            // Clears GPUImage's previous image before handing it the composite for the current
            // border style.
            gpuImage.deleteImage();
            if (borderStyle == STYLE_NO_BORDER) {
                gpuImage.setImage(getNoBorderBmp());
            } else if (borderStyle == STYLE_WHITE_BORDER) {
                gpuImage.setImage(getWhiteBorderBmp());
            } else {
                gpuImage.setImage(getBlackBorderBmp());
            }
            // The filter group gets no filter resource, only the border style and the vignette
            // flag.
            gpuImage.setFilter(FilterEffects.createFilterGroup(null, null, borderStyle, isVignette()));
            // Goes through the overriding setImageBitmap, which recycles the previous preview.
            setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        } else {
            // 存在滤镜资源
            Picasso.with(getContext()).load(filterItem.imageUrl).config(Bitmap.Config.ARGB_8888)
                    .resize(srcBitmap.getWidth(), srcBitmap.getHeight()).centerCrop().into(loadCallback);
        }
    }

    /**
     * Records the item so onDetachedFromWindow can evict its URLs, then queues PreviewLoadTask on
     * the shared executor behind any pending jobs.
     */
    public void loadPreview(ColoringItem item) {

        info = item;
        ColoringWork.exec.execute(new PreviewLoadTask(this, item));
    }

    public boolean isVignette() {

        return vignette;
    }

    /**
     * Builds the overlay of template and source the first time and returns the cached bitmap
     * afterwards. Only setBlackBorderBmp and detaching reset it; setSrcBmp and setTplBmp do not.
     */
    public Bitmap getBlackBorderBmp() {

        blackBorderBitmap = blackBorderBitmap == null ? FilterEffects.overlayBitmaps(getContext(), srcBitmap, tplBitmap)
                : blackBorderBitmap;
        return blackBorderBitmap;
    }

    public int getBorderStyle() {

        return borderStyle;
    }

    public FilterEffects getFilterItem() {

        return filterItem;
    }

    /**
     * Same lazy caching as getBlackBorderBmp, built with applyBorderEffect.
     */
    public synchronized Bitmap getNoBorderBmp() {

        noBorderBitmap = noBorderBitmap == null ? FilterEffects.applyBorderEffect(getContext(), srcBitmap, tplBitmap)
                : noBorderBitmap;
        return noBorderBitmap;
    }

    public Bitmap getPreviewBmp() {

        return previewBitmap;
    }

    public Bitmap getSrcBmp() {

        return srcBitmap;
    }

    public Bitmap getTplBmp() {

        return tplBitmap;
    }

    /**
     * Same lazy caching, built with maskWithColor.
     */
    public Bitmap getWhiteBorderBmp() {

        whiteBorderBitmap = whiteBorderBitmap == null ? FilterEffects.maskWithColor(getContext(), srcBitmap, tplBitmap)
                : whiteBorderBitmap;
        return whiteBorderBitmap;
    }

    @Override
    protected void onDetachedFromWindow() {

        recycleBitmaps();
        if (info != null) {
            // Evicting both URLs makes a later Picasso load read them again instead of returning
            // cached bitmaps.
            Picasso.with(getContext()).invalidate(info.getWorkUrl());
            Picasso.with(getContext()).invalidate(info.getTemplateUrl());
        }
        super.onDetachedFromWindow();
    }

    /**
     * Replaces the cached composite without recycling the old one. The other composite setters
     * below behave the same way.
     */
    public void setBlackBorderBmp(Bitmap bmp) {

        blackBorderBitmap = bmp;
    }

    public void setBorderStyle(int borderStyle) {

        this.borderStyle = borderStyle;
    }

    public void setFilterItem(FilterEffects filterItem) {

        this.filterItem = filterItem;
    }

    /**
     * Recycles the previously shown preview unless it is null or the same object, so a bitmap must
     * not be used once it has been replaced here.
     */
    @Override
    public void setImageBitmap(Bitmap bmp) {

        if (previewBitmap != bmp && previewBitmap != null) {
            previewBitmap.recycle();
        }
        previewBitmap = bmp;
        super.setImageBitmap(previewBitmap);
    }

    public void setNoBorderBmp(Bitmap bmp) {

        noBorderBitmap = bmp;
    }

    /**
     * Unlike setImageBitmap, this neither recycles the old preview nor changes what is shown.
     */
    public void setPreviewBmp(Bitmap bmp) {

        previewBitmap = bmp;
    }

    public void setSrcBmp(Bitmap bmp) {

        srcBitmap = bmp;
    }

    public void setTplBmp(Bitmap bmp) {

        tplBitmap = bmp;
    }

    public void setVignette(boolean vignette) {

        this.vignette = vignette;
    }

    public void setWhiteBorderBmp(Bitmap bmp) {

        whiteBorderBitmap = bmp;
    }
}
