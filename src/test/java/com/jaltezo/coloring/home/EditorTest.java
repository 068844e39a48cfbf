/*
 * Robolectric tests for the coloring editor: opening a page, filling a region by tap, undo, the
 * palettes, pick mode, the toolbar's colour picker, saving on back, and the JSON and PNG files a
 * saved work leaves. open starts EditActivity with the page as a serializable extra and polls
 * until both the template and the work bitmap are decoded. tap maps bitmap pixels to view
 * coordinates through the display matrix before sending a touch down and up. One test resets the
 * library singleton through reflection to prove that a rescan finds the saved files, and the
 * paging test sets colours directly on an activity that is never started.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.coloring.coloring.ColoringWork;
import com.jaltezo.coloring.coloring.WorkItem;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.coloring.palette.CustomColorFragment;
import com.jaltezo.coloring.palette.PaletteFragment;
import com.jaltezo.util.ColoringItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Polls ready up to 200 times at 25 ms, about five seconds, and returns the instance even if
     * loading has not finished; unlike HomeTest.waitForLibrary it asserts nothing.
     */
    static TemplateLibrary library() throws Exception {
        for (int i = 0; i < 200 && !TemplateLibrary.getInstance().ready; i++)
            Thread.sleep(25);
        return TemplateLibrary.getInstance();
    }

    /**
     * Moves the main looper's clock on by 100 ms, so posted and short-delayed UI work runs.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens the editor as DetialActivity does and waits for Picasso's two bitmaps. */
    static EditActivity open(ColoringItem item) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra(TemplateLibrary.PAGE, item);
        // windowFocusChanged(true) gives the activity window focus after setup; the loop then
        // waits up to about five seconds for both bitmaps, but only the template is asserted.
        EditActivity a = Robolectric.buildActivity(EditActivity.class, intent).setup().windowFocusChanged(true).get();
        for (int i = 0; i < 200 && (a.imageView.getTplBitmap() == null || a.imageView.getImageBitmap() == null); i++) {
            Thread.sleep(25);
            idle();
        }
        assertNotNull(a.imageView.getTplBitmap());
        return a;
    }

    /** The cat page as the book's tap hands it on: a copy with a fresh workId. */
    static ColoringItem cat() throws Exception {
        // The fields are copied one by one onto a new item, and the workId is the current time in
        // milliseconds as text, so the editor gets a work of its own.
        ColoringItem page = library().findBookById("animals").findItem("animals", "cat");
        ColoringItem item = new ColoringItem();
        item.fileName = page.fileName;
        item.pageId = page.pageId;
        item.templatePath = page.templatePath;
        item.bookId = page.bookId;
        item.workId = System.currentTimeMillis() + "";
        return item;
    }

    /** A finger tap on the image at bitmap pixel (x, y). */
    static void tap(EditActivity a, float x, float y) {
        float[] p = {x, y};
        // mapPoints rewrites p in place from bitmap to view coordinates, so bitmap pixel (100,
        // 100) is hit wherever the image is scaled or moved on screen.
        a.imageView.getDisplayMatrix().mapPoints(p);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same spot, 50 ms apart, form a tap; the 500 ms idle lets the
        // fill and the redraws it posts finish.
        a.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        a.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The fragment in fragment_container is the bottom page currently shown: the palette, the
     * custom colours or the toolbar.
     */
    static Fragment page(EditActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void click(EditActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Idling first lets the swatch list bind its rows; findViewHolderForAdapterPosition gives null
     * for a position that is not bound.
     */
    static void clickSwatch(EditActivity a, int position) {
        idle();
        RecyclerView list = (RecyclerView) page(a).getView().findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tapFillsTheRegionUndoRestoresItAndBackSavesAFavourite() throws Exception {
        EditActivity a = open(cat());
        // Picasso may hand the new work over as a second decode of the template.
        Bitmap tpl = a.imageView.getTplBitmap();
        a.imageView.setWorkBmp(tpl.copy(tpl.getConfig(), false));
        // The first-run guide showed once.
        assertFalse(ColoringApplication.getInstance().isShowColorTip());
        // The colour that swatch 5 of the standard palette should select.
        int chosen = a.getResources().getIntArray(R.array.palette_standard)[5];
        clickSwatch(a, 5);
        // The region under (100, 100) takes the chosen colour, (5, 5) outside it stays white, and
        // (35, 100) still matches the template and stays opaque, so the fill stops there.
        tap(a, 100, 100);
        Bitmap work = a.imageView.getImageBitmap();
        assertEquals(chosen, work.getPixel(100, 100));
        assertEquals(Color.WHITE, work.getPixel(5, 5));
        assertEquals(a.imageView.getTplBitmap().getPixel(35, 100), work.getPixel(35, 100));
        assertEquals(255, Color.alpha(work.getPixel(35, 100)));

        // Undo writes white back into the same bitmap object that the test holds.
        click(a, R.id.undo);
        assertEquals(Color.WHITE, work.getPixel(100, 100));

        // A second fill gives the work an edit; the first back closes the guide, and the second
        // saves and finishes in the background, hence the polling of up to 100 times at 20 ms.
        tap(a, 100, 100);
        a.onBackPressed(); // closes the first-run guide
        assertFalse(a.isFinishing());
        a.onBackPressed();
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(a.isFinishing());

        // The save leaves animals_<workId>_cat.json and <workId>.png in WORK_SAVE_DIR, and the PNG
        // keeps the chosen colour at (100, 100).
        String workId = a.imageView.getWork().workId;
        File json = new File(ColoringWork.WORK_SAVE_DIR, "animals_" + workId + "_cat.json");
        assertTrue(json.exists());
        assertEquals(chosen, BitmapFactory.decodeFile(ColoringWork.WORK_SAVE_DIR + "/" + workId + ".png").getPixel(100, 100));

        // A new library scan finds the work as a favourite, and the editor reopens it filled.
        Field instance = TemplateLibrary.class.getDeclaredField("instance");
        // Clearing the private static instance makes init build a new library, which scans the
        // save folder from scratch.
        instance.setAccessible(true);
        instance.set(null, null);
        TemplateLibrary.init(RuntimeEnvironment.getApplication());
        // The first favourite is the work just saved; reopening it restores its one work item and
        // the filled pixel.
        ColoringItem saved = library().getFavoritesBook().get(0);
        assertEquals(workId, saved.workId);
        assertEquals("cat", saved.pageId);
        EditActivity again = open(saved);
        assertEquals(1, again.imageView.getWork().workItems.size());
        assertEquals(chosen, again.imageView.getImageBitmap().getPixel(100, 100));
    }

    @Test
    public void palettesToolsAndPickModeChooseTheColour() throws Exception {
        EditActivity a = open(cat());
        Resources r = a.getResources();
        int[] standard = r.getIntArray(R.array.palette_standard);
        int[] pastel = r.getIntArray(R.array.palette_pastel);
        // Each palette starts at swatch 4 and keeps its own pick.
        assertEquals(standard[4], a.getSelectedColor());
        // Trace: standard[4], radio 2 gives pastel[4], swatch 6 gives pastel[6], radio 1 gives
        // standard[4] again, and radio 2 gives back pastel[6], which the tap then fills at (100,
        // 100).
        click(a, R.id.paletteRadio2);
        assertEquals(pastel[4], a.getSelectedColor());
        clickSwatch(a, 6);
        assertEquals(pastel[6], a.getSelectedColor());
        click(a, R.id.paletteRadio1);
        assertEquals(standard[4], a.getSelectedColor());
        click(a, R.id.paletteRadio2);
        assertEquals(pastel[6], a.getSelectedColor());
        tap(a, 100, 100);

        // More colours opens the custom slots; in pick mode a tap takes the colour under it.
        click(a, R.id.moreColorsButton);
        // Opening the custom slots selects a fixed colour given as hex; favoriteButton turns on
        // pick mode, so the tap reads pastel[6] back from the region filled above.
        assertTrue(page(a) instanceof CustomColorFragment);
        assertEquals(Color.parseColor("#ffe256"), a.getSelectedColor());
        click(a, R.id.favoriteButton);
        tap(a, 100, 100);
        assertEquals(pastel[6], a.getSelectedColor());
        // A tap beside the image picks nothing; an unfilled region picks its white.
        tap(a, -10, -10);
        assertEquals(pastel[6], a.getSelectedColor());
        tap(a, 5, 5);
        assertEquals(Color.WHITE, a.getSelectedColor());

        // The toolbar's third tool opens a picker of color_array_0; back returns to the palettes.
        a.setPage(EditActivity.MODE_TOOLBAR);
        idle();
        RecyclerView tools = (RecyclerView) page(a).getView().findViewById(R.id.recycler);
        tools.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        int[] picker = r.getIntArray(R.array.color_array_0);
        // The picker starts on color_array_0[0], and swatch_3 selects color_array_0[3].
        assertEquals(picker[0], a.getSelectedColor());
        click(a, R.id.swatch_3);
        assertEquals(picker[3], a.getSelectedColor());
        a.onBackPressed(); // closes the first-run guide
        // With the guide closed, back leaves the picker for PaletteFragment instead of finishing
        // the activity.
        a.onBackPressed();
        idle();
        assertTrue(page(a) instanceof PaletteFragment);
        assertFalse(a.isFinishing());
    }

    @Test
    public void anUneditedWorkClosesAtOnceWithoutSaving() throws Exception {
        // Without any fill, the second back finishes at once and no JSON file is written.
        EditActivity a = open(cat());
        a.onBackPressed(); // closes the first-run guide
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertFalse(new File(a.imageView.getWork().getWorkJsonPath()).exists());
    }

    @Test
    public void colourPagesHoldTwentyEightEach() throws Exception {
        // The activity is only constructed, never started; colors is private, so it is set by
        // reflection.
        EditActivity a = new EditActivity();
        Field colors = EditActivity.class.getDeclaredField("colors");
        colors.setAccessible(true);
        int[] sixty = new int[60];
        for (int i = 0; i < 60; i++)
            sixty[i] = i;
        colors.set(a, sixty);
        a.colorCount = 60;
        // Pages hold 28 colours: 60 colours need 3 pages, and page 2 starts at index 56 with 60 −
        // 56 = 4 colours; 56 colours fill exactly 2 pages, and 0 colours give 0.
        assertEquals(3, a.getPageCount());
        assertEquals(28, a.getColorsForPage(0).length);
        assertEquals(56, a.getColorsForPage(2)[0]);
        assertEquals(4, a.getColorsForPage(2).length);
        a.colorCount = 56;
        assertEquals(2, a.getPageCount());
        a.colorCount = 0;
        assertEquals(0, a.getPageCount());
    }

    @Test
    public void workJsonRoundTripsUnderTheNamesTheScanReads() throws Exception {
        // The library must be ready, since save puts the item into its favorites book.
        library();
        ColoringWork work = new ColoringWork();
        work.workId = "42";
        work.bookId = "animals";
        work.tplName = "cat";
        // The arguments are x, y, colour and the previous colour, as the popped item's x, color
        // and preColor show.
        work.addWorkItem(1, 2, Color.RED, Color.WHITE);
        work.addWorkItem(3, 4, Color.BLUE, Color.RED);
        ColoringItem item = new ColoringItem();
        item.bookId = "animals";
        item.pageId = "cat";
        // save writes the bitmap, fills in the item's workId and workImagePath, and puts the very
        // same item first in the favourites.
        assertTrue(work.save(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), item));
        assertEquals("42", item.workId);
        assertEquals(ColoringWork.WORK_SAVE_DIR + "/42.png", item.workImagePath);
        assertEquals(ColoringWork.WORK_SAVE_DIR + "/animals_42_cat.json", ColoringWork.getJsonPath(item));
        assertTrue(new File(item.getWorkPngPath()).exists());
        assertSame(item, TemplateLibrary.getInstance().getFavoritesBook().get(0));

        // loadSaved finds the JSON by book, workId and page name; popWorkItem gives back the last
        // item added, and an unknown workId gives null.
        ColoringWork back = ColoringWork.loadSaved("animals", "42", "cat");
        assertEquals(2, back.workItems.size());
        WorkItem last = back.popWorkItem();
        assertEquals(3, last.x);
        assertEquals(Color.BLUE, last.color);
        assertEquals(Color.RED, last.preColor);
        assertNull(ColoringWork.loadSaved("animals", "43", "cat"));
    }
}
