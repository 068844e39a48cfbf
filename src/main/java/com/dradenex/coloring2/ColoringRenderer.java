/*
 * Renders a colouring page with OpenGL ES 2 and holds the state that editing tasks change.
 * extractPictureData numbers the regions of the line art. applyPictureData installs that region
 * map, and rebuildColorTextureOf builds a palette by replaying the RegionStore. onDrawFrame then
 * draws the map and the line art as one quad, and the fragment shader looks up each pixel's colour
 * by its region number. Pan, zoom and the fitted aspect feed one matrix, which screenToWorldOf and
 * toPicturePointOf invert to turn touches into picture pixels. Textures upload lazily on the GL
 * thread, a new surface forces them to upload again, and writePixelOf patches single palette
 * texels in place.
 */
package com.dradenex.coloring2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the page: the region map (each fillable region numbered, line art 0), the palette (colour
 * per region) and the line art on top. All three are kept in Java; GL only uploads and draws them.
 */
public class ColoringRenderer implements GLSurfaceView.Renderer {
    /** Colour of a region nobody has painted. */
    public static final int BLANK = Color.WHITE;

    /** A picture kept in Java: ARGB pixels (line art), region numbers (map) or colours (palette). */
    static class Texture {
        /**
         * GL texture name. A value of 0 means the texture is not uploaded in the current context,
         * so bind uploads it on next use.
         */
        int id;
        final int width;
        final int height;
        final int[] pixels;
        /**
         * When set, bind uploads this bitmap directly instead of converting pixels.
         */
        Bitmap bitmap;
        /**
         * Number of regions found by extractPictureData, so valid region numbers run from 0 to
         * count.
         */
        int count;

        Texture(int width, int height, int[] pixels) {
            this.width = width;
            this.height = height;
            this.pixels = pixels;
        }
    }

    /**
     * Passes each corner's texture coordinate through and places the corner with uMvp, so pan and
     * zoom come entirely from the matrix.
     */
    private static final String VERTEX = "attribute vec2 aPos;attribute vec2 aUv;uniform mat4 uMvp;varying vec2 vUv;"
            + "void main(){gl_Position=uMvp*vec4(aPos,0.0,1.0);vUv=aUv;}";
    /**
     * Decodes the region number as red plus 256 times green, reads its colour from a palette 256
     * texels wide and uRows high (+0.5 hits texel centres), then lays the line art over it by its
     * alpha. Region 300, stored as red 44 and green 1, reads column 44 of row 1.
     */
    private static final String FRAGMENT = "precision mediump float;uniform sampler2D uPic;uniform sampler2D uPal;"
            + "uniform sampler2D uOver;uniform float uRows;varying vec2 vUv;void main(){vec4 p=texture2D(uPic,vUv);"
            + "float i=floor(p.r*255.0+0.5)+floor(p.g*255.0+0.5)*256.0;"
            + "vec4 c=texture2D(uPal,vec2((mod(i,256.0)+0.5)/256.0,(floor(i/256.0)+0.5)/uRows));"
            + "vec4 o=texture2D(uOver,vUv);gl_FragColor=vec4(mix(c.rgb,o.rgb,o.a),1.0);}";
    /**
     * Four interleaved vertices of x, y, u, v, drawn as a triangle strip over -1..1. v runs from 1
     * at the bottom to 0 at the top, so bitmap row 0 appears at the top.
     */
    private static final float[] QUAD = {-1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0};

    private final Context context;
    private final ColoringDocument document;
    private final GLSurfaceView glView;
    private final CanvasListener listener;
    private final Vec2 pan = new Vec2(0, 0);
    private final float[] mvp = new float[16];
    /**
     * Four bytes, the size of the one RGBA texel that writePixelOf uploads; shared through
     * getPixelBytes.
     */
    private final byte[] pixelBytes = new byte[4];
    private final Set<Integer> coloredIndices = new HashSet<>();
    /**
     * Multiplies fitX and fitY in both the matrix and the pan limits; fit recomputes the fit
     * factors from the view and picture aspects.
     */
    private float zoom = 1f;
    private float fitX = 1f;
    private float fitY = 1f;
    private int viewWidth;
    private int viewHeight;
    private int selectedColor;
    private int fillCount;
    private int program;
    private Texture overlayTexture;
    private Texture pictureTexture;
    private Texture paletteTexture;

    ColoringRenderer(Context context, ColoringDocument document, GLSurfaceView glView, CanvasListener listener) {
        this.context = context;
        this.document = document;
        this.glView = glView;
        this.listener = listener;
        // Run here at once rather than queued through the view. updateMatricesOf then gives mvp a
        // value before the first frame.
        new ColorBytesWriter(this, Color.RED).run();
        updateMatricesOf(this);
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // Called on every new EGL context, so the program is rebuilt each time.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        // A new context holds none of the old textures.
        for (Texture t : new Texture[]{overlayTexture, pictureTexture, paletteTexture}) {
            if (t != null) t.id = 0;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // setViewSize also clamps the pan again and rebuilds the matrix for the new aspect.
        setViewSize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        // Cleared to white every frame, which is all that shows until the three textures exist.
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Copied to locals so the null check and the draw use the same three textures.
        Texture pic = pictureTexture, pal = paletteTexture, over = overlayTexture;
        if (pic == null || pal == null || over == null) return;
        GLES20.glUseProgram(program);
        bind(pic, 0, "uPic", true);
        bind(pal, 1, "uPal", false);
        bind(over, 2, "uOver", false);
        // uRows must equal the palette height so the shader's row lookup lands on texel centres.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uRows"), pal.height);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
        // Direct buffer in native order, since GL reads client-side vertex arrays from native
        // memory; it is built anew each frame.
        FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        int uv = GLES20.glGetAttribLocation(program, "aUv");
        // Both attributes read the same buffer with a 16-byte stride: position starts at float 0
        // and texture coordinate at float 2.
        quad.position(0);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, quad);
        quad.position(2);
        GLES20.glVertexAttribPointer(uv, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glEnableVertexAttribArray(uv);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static int shader(int type, String source) {
        int s = GLES20.glCreateShader(type);
        GLES20.glShaderSource(s, source);
        GLES20.glCompileShader(s);
        return s;
    }

    /** Uploads the texture on first use (region numbers go in red and green), then binds it. */
    private void bind(Texture t, int unit, String uniform, boolean indices) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        // Uploading happens inside bind, so it runs only on the GL thread during a draw.
        if (t.id == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            t.id = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, t.id);
            // Nearest filtering is needed: interpolating region numbers would produce numbers of
            // regions that don't exist, and interpolating palette texels would blend colours.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            // Edge clamping stops sampling at the borders from wrapping to the opposite side, and
            // GLES 2 requires it for texture sizes that aren't powers of two.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            if (t.bitmap != null) {
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, t.bitmap, 0);
            } else {
                // Sized for the whole texture. The palette's pixels array is shorter than 256
                // times its row count, so the rest of the buffer stays zero.
                ByteBuffer buf = ByteBuffer.allocateDirect(t.width * t.height * 4);
                for (int c : t.pixels) {
                    // A region number goes in as red = low byte, green = next byte, blue 0, alpha
                    // 255; other textures go in as RGBA taken from the ARGB int.
                    buf.put(indices ? new byte[]{(byte) c, (byte) (c >> 8), 0, -1} : rgba(c));
                }
                // Rewound so GL reads from the first byte.
                buf.position(0);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, t.width, t.height, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
            }
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, t.id);
        }
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, uniform), unit);
    }

    /**
     * Reorders an ARGB colour int into the RGBA byte order that GL expects.
     */
    private static byte[] rgba(int c) {
        return new byte[]{(byte) Color.red(c), (byte) Color.green(c), (byte) Color.blue(c), (byte) Color.alpha(c)};
    }

    /**
     * Reached from onSurfaceChanged and from the view's queued size changes.
     */
    void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        clampPanOf(this);
        updateMatricesOf(this);
    }

    /** Fits the picture in the view at zoom 1, keeping its aspect. */
    private void fit() {
        // Width over height for the view and the picture; each is taken as 1 while the view height
        // is 0 or no picture is set.
        float view = viewHeight > 0 ? viewWidth / (float) viewHeight : 1f;
        float pic = pictureTexture != null ? pictureTexture.width / (float) pictureTexture.height : 1f;
        // Shrinks the narrower axis. A 1080x1920 view (aspect 0.5625) with a square picture gives
        // fitX 1 and fitY 0.5625, so the picture fills the width and 1080 of the 1920 rows.
        fitX = view > pic ? pic / view : 1f;
        fitY = view > pic ? 1f : view / pic;
    }

    /**
     * These static accessors let other classes in this package read and change the renderer's
     * state.
     */
    static GLSurfaceView getGlView(ColoringRenderer r) { return r.glView; }
    static CanvasListener getListener(ColoringRenderer r) { return r.listener; }
    static ColoringDocument getDocument(ColoringRenderer r) { return r.document; }
    static Context getContext(ColoringRenderer r) { return r.context; }
    static Texture getOverlayTexture(ColoringRenderer r) { return r.overlayTexture; }
    static Texture getPictureTexture(ColoringRenderer r) { return r.pictureTexture; }
    static Texture getPaletteTexture(ColoringRenderer r) { return r.paletteTexture; }
    static Set<Integer> getColoredIndices(ColoringRenderer r) { return r.coloredIndices; }
    static byte[] getPixelBytes(ColoringRenderer r) { return r.pixelBytes; }
    static int getSelectedColor(ColoringRenderer r) { return r.selectedColor; }
    static void setSelectedColor(ColoringRenderer r, int color) { r.selectedColor = color; }
    static int getFillCount(ColoringRenderer r) { return r.fillCount; }
    static void incrementFillCount(ColoringRenderer r) { r.fillCount++; }
    static Vec2 getPan(ColoringRenderer r) { return r.pan; }
    static float getZoom(ColoringRenderer r) { return r.zoom; }
    static void setZoom(ColoringRenderer r, float zoom) { r.zoom = zoom; }
    static int getViewWidth(ColoringRenderer r) { return r.viewWidth; }
    static int getViewHeight(ColoringRenderer r) { return r.viewHeight; }

    static void setOverlayTexture(ColoringRenderer r, Bitmap overlay) {
        // A null overlay clears the texture, which stops both onDrawFrame and captureImageOf.
        if (overlay == null) {
            r.overlayTexture = null;
            return;
        }
        // The pixels are copied out for captureImageOf's blending, and the bitmap is kept for the
        // GL upload.
        Texture t = new Texture(overlay.getWidth(), overlay.getHeight(), new int[overlay.getWidth() * overlay.getHeight()]);
        overlay.getPixels(t.pixels, 0, t.width, 0, 0, t.width, t.height);
        t.bitmap = overlay;
        r.overlayTexture = t;
    }

    /**
     * Numbers the regions of the line art: opaque pixels (alpha 128 and more) are line art, 0; each
     * 4-connected area of the rest gets the next number, scanning from the top left.
     */
    static Texture extractPictureData(Bitmap overlay) {
        if (overlay == null) return null;
        int w = overlay.getWidth(), h = overlay.getHeight(), n = w * h;
        int[] src = new int[n];
        overlay.getPixels(src, 0, w, 0, 0, w, h);
        Texture t = new Texture(w, h, new int[n]);
        int[] reg = t.pixels;
        // Each pixel is queued at most once because it is numbered when queued, so n slots are
        // enough.
        int[] queue = new int[n];
        // -1 marks a pixel not yet numbered; alpha 128 or more makes a pixel line art (0).
        for (int i = 0; i < n; i++) reg[i] = (src[i] >>> 24) >= 128 ? 0 : -1;
        for (int i = 0; i < n; i++) {
            if (reg[i] != -1) continue;
            // Breadth-first fill from each unnumbered pixel. Labels start at 1, so count ends as
            // the number of regions.
            int label = ++t.count, head = 0, tail = 0;
            reg[i] = label;
            queue[tail++] = i;
            while (head < tail) {
                int p = queue[head++], x = p % w;
                // Left and right neighbours are dropped at the row edges so a region can't wrap
                // into the next row; up and down fall out through the 0..n check. A 3x1 row whose
                // middle pixel is line art gives [1, 0, 2] and count 2.
                for (int q : new int[]{x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, p - w, p + w}) {
                    if (q >= 0 && q < n && reg[q] == -1) {
                        reg[q] = label;
                        queue[tail++] = q;
                    }
                }
            }
        }
        return t;
    }

    static void applyPictureData(ColoringRenderer r, Texture picture) {
        r.pictureTexture = picture;
        // The picture's aspect changes the fit, so the pan limits and the matrix are recomputed.
        clampPanOf(r);
        updateMatricesOf(r);
    }

    /** Builds the palette afresh: every region blank, then the store's paints replayed in order. */
    static void rebuildColorTextureOf(ColoringRenderer r, RegionStore store) {
        Texture pic = r.pictureTexture;
        // One slot per region plus slot 0 for line art, all starting as BLANK.
        int[] palette = new int[pic.count + 1];
        Arrays.fill(palette, BLANK);
        for (Iterator it = store.iterator(); it.hasNext(); ) {
            ColorRegion region = (ColorRegion) it.next();
            // Records past the picture's width or height are skipped. A later record overwrites an
            // earlier one for the same region, so the last paint wins.
            if (region.x < pic.width && region.y < pic.height) {
                palette[pic.pixels[region.y * pic.width + region.x]] = region.getColor();
            }
        }
        // Forces the line-art slot back to BLANK, whatever a record wrote there.
        palette[0] = BLANK;
        // 256 columns and length/256 + 1 rows, so 301 slots (300 regions) make 2 rows. id stays 0,
        // so bind uploads the new palette.
        r.paletteTexture = new Texture(256, palette.length / 256 + 1, palette);
    }

    static void setTotalRegions(ColoringRenderer r, RegionStore store) {
        store.totalRegions = r.pictureTexture.count;
    }

    /**
     * Does no bounds check, so x and y must lie inside the picture.
     */
    static int regionIndexAt(ColoringRenderer r, int x, int y) {
        return r.pictureTexture.pixels[y * r.pictureTexture.width + x];
    }

    /** Paints region idx in the palette (and its texel); returns the colour it had. */
    static int writePixelOf(ColoringRenderer r, int idx, byte[] bytes, int color) {
        Texture pal = r.paletteTexture;
        int previous = pal.pixels[idx];
        pal.pixels[idx] = color;
        // Before the palette is uploaded, only the Java copy changes and bind's full upload
        // carries the change later. After upload, the one texel at column idx % 256, row idx / 256
        // is replaced, which matches the shader's lookup; these GL calls need the GL thread.
        if (pal.id != 0) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, pal.id);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, idx % 256, idx / 256, 1, 1, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(bytes));
        }
        // Needed because the view renders only on request.
        r.glView.requestRender();
        return previous;
    }

    /** The pan may move the picture only as far as its edges stay at the view's edges. */
    static void clampPanOf(ColoringRenderer r) {
        r.fit();
        // The limit is 1 - 1/(fit*zoom). With fit 1 and zoom 2 the pan stays in -0.5..0.5, where
        // the picture edge x = 1 lands at 2*(1 - 0.5) = 1, the view's edge. When fit*zoom is 1 or
        // less the limit is 0 and the picture stays centred.
        float limX = Math.max(0f, 1f - 1f / (r.fitX * r.zoom));
        float limY = Math.max(0f, 1f - 1f / (r.fitY * r.zoom));
        r.pan.x = Math.max(-limX, Math.min(limX, r.pan.x));
        r.pan.y = Math.max(-limY, Math.min(limY, r.pan.y));
    }

    /** The picture spans -1..1 in world units; the view shows (world + pan) * zoom, fitted. */
    static void updateMatricesOf(ColoringRenderer r) {
        r.fit();
        // Column-major scale and translate: m[0] and m[5] scale, and m[12] and m[13] translate by
        // the scaled pan.
        float[] m = r.mvp;
        Arrays.fill(m, 0f);
        m[0] = r.fitX * r.zoom;
        m[5] = r.fitY * r.zoom;
        m[10] = 1f;
        m[15] = 1f;
        m[12] = m[0] * r.pan.x;
        m[13] = m[5] * r.pan.y;
    }

    static Vec2 screenToWorldOf(ColoringRenderer r, int x, int y) {
        // Converts the pixel to normalized device coordinates, flipping y because screen y grows
        // downward, then inverts the matrix. In a 1000-pixel-wide view with scale 1 and no pan, x
        // = 750 gives ndc 0.5 and world 0.5.
        float ndcX = 2f * x / r.viewWidth - 1f;
        float ndcY = 1f - 2f * y / r.viewHeight;
        return new Vec2((ndcX - r.mvp[12]) / r.mvp[0], (ndcY - r.mvp[13]) / r.mvp[5]);
    }

    /** World point to picture pixel. */
    static Vec2 toPicturePointOf(ColoringRenderer r, Vec2 world) {
        // Maps -1..1 to 0..width and, flipped, to 0..height: world (0.5, 0) on a 1000x800 picture
        // gives (750, 400). Results are not clamped to the picture.
        return new Vec2((world.x + 1f) / 2f * r.pictureTexture.width, (1f - world.y) / 2f * r.pictureTexture.height);
    }

    /** The coloured picture: each pixel its region's colour with the line art blended on top. */
    static ColoringSnapshot captureImageOf(ColoringRenderer r, ColoringDocument document) {
        Texture pic = r.pictureTexture, pal = r.paletteTexture, over = r.overlayTexture;
        // Null until the picture is loaded; ColoringDocument.save ignores a null snapshot.
        if (pic == null || pal == null || over == null) return null;
        int[] out = new int[pic.pixels.length];
        for (int i = 0; i < out.length; i++) {
            // Same mix as the shader. Each of blue, green and red becomes (overlay * a + fill *
            // (255 - a)) / 255, and alpha is forced opaque, so a black line at alpha 255 gives
            // black and alpha 0 gives the fill.
            int base = pal.pixels[pic.pixels[i]], o = over.pixels[i], a = o >>> 24, c = 0xFF000000;
            for (int s = 0; s < 24; s += 8) {
                c |= ((((o >> s) & 255) * a + ((base >> s) & 255) * (255 - a)) / 255) << s;
            }
            out[i] = c;
        }
        return new ColoringSnapshot(Bitmap.createBitmap(out, pic.width, pic.height, Bitmap.Config.ARGB_8888));
    }
}
