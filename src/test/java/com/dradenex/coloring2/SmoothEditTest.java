/*
 * Robolectric tests of the smooth editor. One test runs a full edit, share, close and reopen of a
 * page; the others check the region history store, the recent-colour list, region labelling and
 * screen-to-picture mapping on their own. Editor work runs on another thread, so settle alternates
 * idling the main looper with short sleeps until the canvas reports it is not busy. tap sends a
 * down and up event at one point. The tests depend on the template library having finished
 * loading, which setUp waits for.
 */
package com.dradenex.coloring2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltezo.coloring.home.ShareActivity;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.ColoringItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The smooth editor and the rules under it: history, recent colours, regions, mapping. */
@RunWith(RobolectricTestRunner.class)
public class SmoothEditTest {

    @Before
    public void setUp() throws Exception {
        // Waits at most 200 × 25 ms, about five seconds, and then continues even if the library is
        // still not ready.
        for (int i = 0; i < 200 && !TemplateLibrary.getInstance().ready; i++)
            Thread.sleep(25);
    }

    /** Runs the GL thread's tasks and the main thread's messages until the canvas is idle. */
    static void settle(SmoothEditActivity activity) throws InterruptedException {
        // At most 200 rounds of 20 ms; a last idle after the loop runs any messages posted after
        // the final busy check.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!activity.canvas.isBusy()) break;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(ColoringView view, float x, float y) {
        // Both events share one down time, and the up event comes 10 ms later at the same point
        // with no move in between.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void fillsTwoRegionsSharesAndReopensWithTheFills() throws Exception {
        // As PictureItemClickListener opens page "star" (a square ring) of the smooth book "mandala".
        ColoringItem item = new ColoringItem();
        item.bookId = "mandala";
        item.pageId = "star";
        item.fileName = "star.png";
        // Checks that the page resolves to the smooth type before the activity is built with it.
        assertTrue(item.useSmoothEditor(RuntimeEnvironment.getApplication()));
        // A time-based work id gives each run its own saved files.
        item.workId = "v2" + System.currentTimeMillis();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmoothEditActivity.class)
                .putExtra(TemplateLibrary.PAGE, item);
        ActivityController<SmoothEditActivity> controller = Robolectric.buildActivity(SmoothEditActivity.class, intent).setup();
        SmoothEditActivity activity = controller.get();
        settle(activity);
        // 0 is View.VISIBLE, so once settled the loading view must be hidden or gone.
        assertNotEquals(0, activity.findViewById(R.id.loading_view).getVisibility());

        ColoringView canvas = activity.canvas;
        activity.setSelectedColor(Color.BLUE);
        tap(canvas, canvas.getWidth() / 2f, canvas.getHeight() / 2f);   // inside the ring
        activity.setSelectedColor(Color.GREEN);
        tap(canvas, canvas.getWidth() / 2f, 2);                          // outside it
        // Settles only after both taps, so both fills are queued before the canvas is checked.
        settle(activity);

        shadowOf(activity).clickMenuItem(R.id.menu_share);
        MaterialDialog tip = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Dismisses the dialog the share action shows through its negative button; the share
        // activity must still start afterwards.
        tip.getActionButton(DialogAction.NEGATIVE).performClick();
        settle(activity);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The saved painting is read back, and one point inside the ring and one outside must hold
        // the two chosen colours.
        Bitmap shot = BitmapFactory.decodeFile(PaintingSnapshotManager.getInstance().getPaintingFile(item.workId, false).getPath());
        assertEquals(Color.BLUE, shot.getPixel(100, 100));
        assertEquals(Color.GREEN, shot.getPixel(5, 5));
        Bitmap art = ColoringRenderer.getOverlayTexture(canvas.renderer).bitmap;
        // At (45, 100) the shot must keep the line-art overlay's own pixel.
        assertEquals(art.getPixel(45, 100), shot.getPixel(45, 100));
        assertTrue(new File(item.getSharePngPath()).exists());

        // Tearing down the activity must write the work PNG at getWorkPngPath, which the next line
        // checks.
        controller.pause().stop().destroy();
        assertTrue(new File(item.getWorkPngPath()).exists());
        // The same intent is used again, so the reopened editor must load the saved work and
        // render the same fills.
        SmoothEditActivity reopened = Robolectric.buildActivity(SmoothEditActivity.class, intent).setup().get();
        settle(reopened);
        ColoringSnapshot again = ColoringRenderer.captureImageOf(reopened.canvas.renderer, null);
        assertEquals(Color.BLUE, again.bitmap.getPixel(100, 100));
        assertEquals(Color.GREEN, again.bitmap.getPixel(5, 5));

        // Deletes the painting so the run leaves no saved file behind.
        PaintingSnapshotManager.getInstance().deletePainting(ColoringRenderer.getDocument(reopened.canvas.renderer), reopened);
        assertFalse(PaintingSnapshotManager.getInstance().getPaintingFile(item.workId, false).exists());
    }

    static ColorRegion undo() {
        // A 16-byte record whose first int is 1, in the native byte order used by the region
        // store. Recording it removes the newest entry, as the assertions below show.
        return ColorRegion.read(ByteBuffer.allocate(16).order(ByteOrder.nativeOrder()).putInt(0, 1));
    }

    @Test
    public void regionStoreRecordsUndoesSavesLoadsAndRejectsABadHeader() throws Exception {
        ColoringItem item = new ColoringItem();
        item.bookId = "b";
        item.workId = "w";
        item.pageId = "p";
        RegionStore store = new RegionStore("w", item);
        store.load(RuntimeEnvironment.getApplication());
        assertTrue(store.isEmpty());
        store.record(ColorRegion.create(Color.RED, ColoringRenderer.BLANK, 1, 1));
        store.record(ColorRegion.create(Color.GREEN, ColoringRenderer.BLANK, 2, 2));
        store.record(ColorRegion.create(Color.GREEN, Color.GREEN, 3, 3));   // no change: dropped
        store.record(undo());                                                // pops the green
        assertEquals(1, store.size());
        store.save(RuntimeEnvironment.getApplication());
        // The file holds three 16-byte records after a 12-byte header, even though the store's
        // size is 1 after the undo.
        assertEquals(3 * 16 + 12, new File(store.getFilePath()).length());

        RegionStore loaded = new RegionStore("w", item);
        loaded.load(RuntimeEnvironment.getApplication());
        assertEquals(1, loaded.size());
        assertEquals(Color.RED, loaded.peekTop().getColor());

        try (FileOutputStream out = new FileOutputStream(store.getFilePath())) {
            // Overwrites the file with only a 12-byte header of ints 2, 16 and 0 and no records;
            // loading must leave the store empty.
            out.write(ByteBuffer.allocate(12).order(ByteOrder.nativeOrder()).putInt(2).putInt(16).putInt(0).array());
        }
        RegionStore bad = new RegionStore("w", item);
        bad.load(RuntimeEnvironment.getApplication());
        assertTrue(bad.isEmpty());
        assertNull(bad.peekTop());
    }

    @Test
    public void recentColorsAreTheLastThreeRunsOldestFirst() {
        RegionStore store = new RegionStore("r", new ColoringItem());
        store.load(RuntimeEnvironment.getApplication());
        // Records red, green, green, blue, green. Consecutive repeats count as one run, giving
        // red, green, blue, green; the last three, oldest first, are green, blue, green.
        for (int c : new int[]{Color.RED, Color.GREEN, Color.GREEN, Color.BLUE, Color.GREEN})
            store.record(ColorRegion.create(c, ColoringRenderer.BLANK, 0, 0));
        assertEquals(Arrays.asList(Color.GREEN, Color.BLUE, Color.GREEN), store.getRecentColors());
    }

    @Test
    public void regionsAreNumberedAndScreenPointsMapThroughZoomAndClampedPan() {
        // 5x5 line art: a ring around the centre pixel gives the outside 1 and the hole 2.
        Bitmap art = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        // Draws the 3×3 block at 1..3 except its centre, leaving a one-pixel hole at index 2 × 5 +
        // 2 = 12. Index 6 is pixel (1, 1), on the line, and index 0 is outside.
        for (int x = 1; x <= 3; x++)
            for (int y = 1; y <= 3; y++)
                if (x != 2 || y != 2) art.setPixel(x, y, Color.BLACK);
        ColoringRenderer.Texture regions = ColoringRenderer.extractPictureData(art);
        assertEquals(2, regions.count);
        assertEquals(1, regions.pixels[0]);
        assertEquals(0, regions.pixels[6]);
        assertEquals(2, regions.pixels[12]);

        // A square picture in a 200x100 view fills its height: x 50..150 shows the picture.
        ColoringRenderer r = new ColoringRenderer(RuntimeEnvironment.getApplication(), null, null, null);
        // A blank 100×100 picture only sets the picture size used by the mapping.
        ColoringRenderer.applyPictureData(r, ColoringRenderer.extractPictureData(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        r.setViewSize(200, 100);
        // The picture, scaled to the 100-pixel height, sits centred in the 200-wide view, so
        // screen point (50, 0) is its top-left corner.
        Vec2 p = ColoringRenderer.toPicturePointOf(r, ColoringRenderer.screenToWorldOf(r, 50, 0));
        assertEquals(0, p.x, 0.01);
        assertEquals(0, p.y, 0.01);
        ColoringRenderer.setZoom(r, 2);
        ColoringRenderer.getPan(r).x = 5;
        ColoringRenderer.getPan(r).y = 5;
        ColoringRenderer.clampPanOf(r);
        // The matrices are rebuilt after the clamp so the mapping below uses the clamped pan.
        ColoringRenderer.updateMatricesOf(r);
        assertEquals(0, ColoringRenderer.getPan(r).x, 0.001);
        assertEquals(0.5, ColoringRenderer.getPan(r).y, 0.001);
        p = ColoringRenderer.toPicturePointOf(r, ColoringRenderer.screenToWorldOf(r, 100, 50));
        assertEquals(50, p.x, 0.01);
        assertEquals(75, p.y, 0.01);
    }
}
