/*
 * Shows a coloring page in a zoomable view. A tap flood-fills the tapped region of the work
 * bitmap, and onDraw draws the template bitmap over it. setTplBmp and setWorkBmp may come in
 * either order; once both bitmaps are present, initBitmaps builds a fill mask from the template's
 * alpha, loads the pixel buffer and replays the fills recorded in the current ColoringWork.
 * loadWork must therefore come first, so the work exists for replay and for recording. Taps go
 * through fillAtPoint to fillPixel, which records the fill, floods the pixel array and copies it
 * into workBitmap. undo refills the last record with its earlier color.
 */
package com.jaltezo.coloring.coloring;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jaltezo.fill.FloodFill;
import com.jaltezo.fill.Point;
import com.jaltezo.util.ColoringItem;

import uk.co.senab.photoview.PhotoView;

public class ColoringImageView extends PhotoView {

    ColoringWork work;
    ColoringItem bookInfo;

    /**
     * Line-art layer. Its alpha decides the fill mask, and onDraw draws it above the colors.
     */
    private Bitmap tplBitmap;

    /**
     * Mutable ARGB_8888 bitmap that shows the colors, kept equal to pixels after each fill and
     * each replay. SaveWorkTask reads it directly.
     */
    Bitmap workBitmap;

    private Bitmap oldBitmap;

    /**
     * One byte per pixel in row-major order: 1 where the template is mostly transparent, so fills
     * may spread there, and 0 on the lines.
     */
    private byte[] fillMask;

    /**
     * Current colors in row-major order, indexed y * width + x. The flood fill writes here, and
     * setPixels copies the array into workBitmap.
     */
    private int[] pixels;

    private int width;

    private int height;

    /**
     * Refilled from fillMask before every flood fill, which gets this copy rather than the mask
     * itself.
     */
    private byte[] fillBuffer;

    /**
     * Set by any fill that changes a pixel, including replay and undo. Nothing in this class
     * clears it.
     */
    private boolean modified = false;

    private ReColoringCallback reColoringCallback;

    private boolean loading = false;

    /**
     * Bound to the thread that constructs the view. SaveWorkTask posts its result through it.
     */
    Handler handler = new Handler();

    public ColoringImageView(Context context) {

        super(context);
    }

    public ColoringImageView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public ColoringImageView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    private void fillPixelAndRecord(int color, int x, int y) {

        fillPixel(color, x, y, false);
    }

    /**
     * Does nothing when (x, y) lies on a template line or already has the color; otherwise it
     * floods the connected fillable region from that seed. noRecord is true for undo, so the
     * reverse fill is not pushed back onto the history. Precondition: 0 <= x < width and 0 <= y <
     * height.
     */
    private void fillPixel(int color, int x, int y, boolean noRecord) {

        if (fillMask[y * width + x] == 1 && pixels[y * width + x] != color) {
            modified = true;
            if (!noRecord) {
                int oldColor = pixels[y * width + x];
                // The stored previous color is forced opaque, so undo refills with full alpha. For
                // example, 0x80FF0000 is stored as 0xFFFF0000.
                int opaqueOldColor = Color.argb(0xff, Color.red(oldColor), Color.green(oldColor), Color
                        .blue(oldColor));
                work.addWorkItem(x, y, color, opaqueOldColor);
            }

            System.arraycopy(fillMask, 0, fillBuffer, 0, width * height);
            FloodFill.scanlineFill(new Point(x, y), fillBuffer, pixels, width, height, color);
            // The whole buffer is copied back after every fill, not only the changed region.
            workBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            invalidate();
        }
    }

    /**
     * Does nothing unless both bitmaps are present. Afterwards width, height, pixels, fillMask and
     * fillBuffer all match the template's size.
     */
    private void initBitmaps(Bitmap tplBitmap, Bitmap workBmp) {

        if (tplBitmap != null && workBmp != null) {
            // A saved work image whose size differs from the template is dropped and the template
            // is used in its place, so coloring starts blank.
            if (tplBitmap.getWidth() != workBmp.getWidth() || tplBitmap.getHeight() != workBmp.getHeight()) {
                workBmp = tplBitmap;
            }
            // The copy is made mutable, because setPixels on workBitmap needs a mutable bitmap.
            workBitmap = workBmp.copy(Bitmap.Config.ARGB_8888, true);
            width = tplBitmap.getWidth();
            height = tplBitmap.getHeight();
            int size = tplBitmap.getWidth() * tplBitmap.getHeight();
            pixels = new int[size];
            tplBitmap.getPixels(pixels, 0, tplBitmap.getWidth(), 0, 0, tplBitmap.getWidth(), tplBitmap.getHeight());
            fillMask = new byte[size];
            for (int i = 0; i < size; i++) {
                // Alpha 0..127 marks a fillable pixel, and that pixel is whitened to opaque white.
                // For example, alpha 0x40 gives mask 1, while alpha 0xFF gives mask 0 and keeps
                // the line color in pixels.
                if (pixels[i] >>> 24 < 127.5f) {
                    fillMask[i] = 1;
                    pixels[i] = 0xffffffff;
                } else {
                    fillMask[i] = 0;
                }
            }
            fillBuffer = new byte[size];
            // On a fresh start (the work image is the template, or a second decode of it) the
            // whitened template is shown. Otherwise pixels take the saved work image, while the
            // mask still comes from the template.
            if (tplBitmap == workBmp || tplBitmap.sameAs(workBmp)) {
                workBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            } else {
                // workBitmap is already a copy of this same image, so no setPixels is needed on
                // this branch.
                workBmp.getPixels(pixels, 0, workBmp.getWidth(), 0, 0, workBmp.getWidth(), workBmp.getHeight());
            }
            super.setImageBitmap(workBitmap);
            // Replay runs after pixels hold the base image, so recorded fills land on the right
            // colors.
            replayWork();
        }
    }

    /**
     * Makes the same test and flood as fillPixel, but records nothing, leaves workBitmap alone and
     * does not redraw. replayWork copies pixels once after all items.
     */
    private void fillPixelSilently(int color, int x, int y) {

        if (fillMask[y * width + x] == 1 && pixels[y * width + x] != color) {
            modified = true;
            System.arraycopy(fillMask, 0, fillBuffer, 0, width * height);
            FloodFill.scanlineFill(new Point(x, y), fillBuffer, pixels, width, height, color);
        }
    }

    /**
     * After this, onDraw skips the template layer until setTplBmp supplies a new one.
     */
    private void recycleBitmaps() {

        if (tplBitmap != null) {
            tplBitmap.recycle();
            tplBitmap = null;
        }
        if (workBitmap != null) {
            workBitmap.recycle();
            workBitmap = null;
        }
        if (oldBitmap != null) {
            oldBitmap.recycle();
            oldBitmap = null;
        }
    }

    /**
     * 取得屏幕点击处的颜色（不透明），越界时返回 Color.TRANSPARENT;
     */
    public int getColorAt(float x, float y) {

        int color = Color.TRANSPARENT;

        int touchX = (int)x;
        int touchY = (int)y;
        // The bitmap's bounds are mapped to screen space to test the touch. The inverse display
        // matrix then maps the touch back into bitmap coordinates.
        RectF rect = new RectF(0, 0, width, height);
        getDisplayMatrix().mapRect(rect);
        if (rect.contains(touchX, touchY)) {
            Matrix inverse = new Matrix();
            if (getDisplayMatrix().invert(inverse)) {
                float[] touch = new float[2];
                touch[0] = touchX;
                touch[1] = touchY;
                inverse.mapPoints(touch);
                // Reads workBitmap, so the result is the painted color rather than the template's
                // line.
                int targetColor = getImageBitmap().getPixel((int)touch[0], (int)touch[1]);
                int r = Color.red(targetColor);
                int b = Color.blue(targetColor);
                int g = Color.green(targetColor);
                // Alpha is dropped. For example, 0x80123456 becomes 0xFF123456.
                color = Color.rgb(r, g, b);
            }
        }
        return color;
    }

    /**
     * Pops the latest recorded fill and refills from the same seed with its stored previous color,
     * without recording the refill. An empty history does nothing.
     */
    public void undo() {

        WorkItem item = work.popWorkItem();
        if (item != null) {
            fillPixel(item.preColor, item.x, item.y, true);
        }
    }

    /**
     * x and y are view coordinates, such as a touch. Points outside the displayed image, or a
     * display matrix that cannot be inverted, are ignored.
     */
    public void fillAtPoint(int color, float x, float y) {

        int touchX = (int)x;
        int touchY = (int)y;
        // Same hit test and inverse mapping as getColorAt.
        RectF rect = new RectF(0, 0, width, height);
        getDisplayMatrix().mapRect(rect);
        if (rect.contains(touchX, touchY)) {
            Matrix inverse = new Matrix();
            if (getDisplayMatrix().invert(inverse)) {
                float[] touch = new float[2];
                touch[0] = touchX;
                touch[1] = touchY;
                inverse.mapPoints(touch);
                fillPixelAndRecord(color, (int)touch[0], (int)touch[1]);
            }
        }
    }

    /**
     * Queues a SaveWorkTask on the shared single-thread executor, behind any pending tasks. The
     * callback, if given, runs on this view's handler.
     */
    public void save(ResultCallback callback) {

        ColoringWork.exec.execute(new SaveWorkTask(this, callback));
    }

    /**
     * Picks the work in this order: the given work; else a new work when the item has no workId;
     * else the saved work for bookId, workId and pageId; else a new work if nothing is stored. A
     * new work gets a fresh timestamp workId and the item's template URL, book and page.
     */
    public void loadWork(ColoringItem item, ColoringWork work) {

        this.bookInfo = item;
        if (work != null) {
            this.work = work;
            loading = true;
        } else if (TextUtils.isEmpty(item.workId)) {
            this.work = new ColoringWork();
            this.work.tplUrl = item.getTemplateUrl();
            this.work.bookId = item.bookId;
            this.work.tplName = item.pageId;
        } else {
            this.work = ColoringWork.loadSaved(item.bookId, item.workId, item.pageId);
            if (this.work == null) {
                this.work = new ColoringWork();
                this.work.tplUrl = item.getTemplateUrl();
                this.work.bookId = item.bookId;
                this.work.tplName = item.pageId;
            }
        }
    }

    public boolean isModified() {

        return modified;
    }

    /**
     * Reapplies every recorded fill in order while holding the work's lock, which addWorkItem and
     * popWorkItem also take, then copies pixels into workBitmap once. With no work or no items it
     * returns early and does not notify. An exception stops the replay quietly, but loading is
     * still cleared and the callback still runs.
     */
    public void replayWork() {

        if (work == null || work.workItems == null) {
            loading = false;
            return;
        }
        try {
            synchronized (work) {
                for (WorkItem item : work.workItems) {
                    fillPixelSilently(item.color, item.x, item.y);
                }
            }
            if (workBitmap != null) {
                workBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            }
        } catch (Exception e) {
            // skip
        } finally {
            loading = false;
        }
        invalidate();
        if (reColoringCallback != null) {
            reColoringCallback.onRecolored();
        }
    }

    public Bitmap getImageBitmap() {

        return workBitmap;
    }

    public Bitmap getTplBitmap() {

        return tplBitmap;
    }

    public ColoringWork getWork() {

        return work;
    }

    @Override
    protected void onDetachedFromWindow() {

        recycleBitmaps();
        super.onDetachedFromWindow();
    }

    /**
     * PhotoView draws the work bitmap first. The template is then drawn with the same padding
     * offset and display matrix, so the lines stay above the colors at every zoom level.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (tplBitmap == null || width == 0 || height == 0) {
            return;
        }
        // restoreToCount returns the canvas to its state before the translate and the concat.
        int count = canvas.getSaveCount();
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        if (getDisplayMatrix() != null) {
            canvas.concat(getDisplayMatrix());
        }
        canvas.drawBitmap(tplBitmap, 0, 0, null);
        canvas.restoreToCount(count);
    }

    public void setReColoringCallback(ReColoringCallback callback) {

        reColoringCallback = callback;
    }

    /**
     * Recycles the previous template unless it is the same object. The buffers are rebuilt only if
     * a work bitmap is already present.
     */
    public void setTplBmp(Bitmap bmp) {

        if (tplBitmap != null && tplBitmap != bmp) {
            tplBitmap.recycle();
        }
        tplBitmap = bmp;
        if (workBitmap != null) {
            initBitmaps(tplBitmap, workBitmap);
        }
    }

    /**
     * Recycles the previous work bitmap unless it is bmp itself. bmp stays as workBitmap until the
     * template is present; initBitmaps then replaces it with a mutable copy.
     */
    public void setWorkBmp(Bitmap bmp) {

        if (oldBitmap != null && oldBitmap != bmp) {
            oldBitmap.recycle();
        }
        if (workBitmap != null && workBitmap != bmp) {
            workBitmap.recycle();
        }
        workBitmap = bmp;
        if (tplBitmap != null) {
            initBitmaps(tplBitmap, bmp);
        }
    }
}
