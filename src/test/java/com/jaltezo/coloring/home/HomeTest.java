/*
 * Robolectric tests for start-up and the home screen: the launcher hands over to HomeActivity once
 * its start-up work is done, and on the home screen the book pager, the prev and next buttons and
 * the back key are checked. waitForLibrary here is also used by the other test classes to block
 * until the shared TemplateLibrary has loaded.
 */
package com.jaltezo.coloring.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.coloring.library.TemplateLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Polls up to 200 times at 25 ms, then fails the test if the library still is not ready.
     */
    static void waitForLibrary() throws InterruptedException {
        for (int i = 0; i < 200 && !TemplateLibrary.getInstance().ready; i++)
            Thread.sleep(25);
        assertTrue(TemplateLibrary.getInstance().ready);
    }

    /**
     * Joins the text of both children of the switcher, since either may hold the visible title;
     * callers only test with contains.
     */
    static String titles(HomeActivity home) {
        return ((TextView) home.titleSwitcher.getChildAt(0)).getText() + "|" + ((TextView) home.titleSwitcher.getChildAt(1)).getText();
    }

    @Test
    public void launcherHandsOverToHomeWithTheBundledBooks() throws Exception {
        // The launcher starts home after work that finishes later, so the loop idles the main
        // looper up to 100 times, 50 ms apart, until an activity has been started.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertNotNull(ColoringApplication.getInstance().getIdeaImgItems());
        waitForLibrary();
        TemplateLibrary library = TemplateLibrary.getInstance();
        // Four books: Animals with two pages comes first, mandala has type 2, and the fourth is
        // the "more" entry.
        assertEquals(4, library.getBookCount());
        assertEquals("Animals", library.getBook(0).title);
        assertEquals(2, library.getBook(0).size());
        assertEquals(2, library.findBookById("mandala").type);
        assertTrue(library.getBook(3).isMore);
    }

    @Test
    public void tapOnABookOpensItsPagesAndBackAsksForARating() throws Exception {
        waitForLibrary();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(titles(home).contains("Animals"));
        // The pager's first child is the Animals book; the tap passes its title under BOOK_NAME.
        home.pager.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DetialActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Animals", intent.getStringExtra(TemplateLibrary.BOOK_NAME));

        // prev opens the creations list and next opens the more-apps list.
        home.findViewById(R.id.prev).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.next).performClick();
        assertEquals(MoreActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.pager.scrollToPosition(2);
        assertTrue(titles(home).contains("Mandala"));

        // The first back shows the rating dialog instead of finishing; once rate_now has set the
        // comment flag, the next back finishes at once.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        dialog.findViewById(R.id.rate_now).performClick();
        assertTrue(ColoringApplication.getInstance().isShowComment());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
