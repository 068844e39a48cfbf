/*
 * Robolectric tests that drive the book detail screen, the user's creations list and the more-apps
 * list through real activities, then read what happened from the started intents, the latest popup
 * window and the latest dialog. Each test first waits, in setUp, for the shared TemplateLibrary
 * singleton to finish loading. Several tests first put a saved work on disk with saveCatWork,
 * which creates the two files a save leaves and rescans, so the library lists the work as a
 * favourite. The helpers idle the main looper before reading a RecyclerView so that its rows are
 * bound. The last test checks Book and ColoringItem rules directly, without an activity.
 */
package com.jaltezo.coloring.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dradenex.coloring2.SmoothEditActivity;
import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.coloring.coloring.ColoringWork;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.Book;
import com.jaltezo.util.ColoringItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Book pages, my creations with the share menu and more apps. */
@RunWith(RobolectricTestRunner.class)
public class BookPagesTest {

    /**
     * The library singleton, fetched only after it reports ready; scanning saved works changes its
     * favourites book, which several tests read.
     */
    TemplateLibrary library;

    /**
     * waitForLibrary polls up to 200 times at 25 ms and fails the test if loading has not
     * finished, so no test runs against a half-built library.
     */
    @Before
    public void setUp() throws Exception {
        HomeTest.waitForLibrary();
        library = TemplateLibrary.getInstance();
    }

    /**
     * Pending main-looper tasks run first so the adapter has laid out its rows; getChildCount and
     * getChildAt on the returned list depend on that.
     */
    static RecyclerView list(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /**
     * Each call pops one intent from Robolectric's queue of started activities, so the calls must
     * follow the order in which the screen started them.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The latest popup recorded for the application; a saved page opens its share menu as such a
     * popup.
     */
    static PopupWindow popup() {
        return shadowOf(ColoringApplication.getInstance()).getLatestPopupWindow();
    }

    /** Saves a work on animals/cat the way the editor names its files, and scans it in. */
    ColoringItem saveCatWork() throws Exception {
        // The PNG is named by workId and the JSON by bookId_workId_pageId, so these two names make
        // "55" a work on the cat page of animals; both files are created empty.
        new File(ColoringWork.WORK_SAVE_DIR + "/55.png").createNewFile();
        new File(ColoringWork.WORK_SAVE_DIR + "/animals_55_cat.json").createNewFile();
        // The rescan puts the new work into the favorites book, and its first entry is taken as
        // that work, which holds while no other work is listed ahead of it.
        library.scanSavedWorks();
        return library.getFavoritesBook().get(0);
    }

    /**
     * Starts the detail screen the way the home screen does, with the book title under BOOK_NAME;
     * setup() takes the activity through create, start and resume.
     */
    DetialActivity openBook(String title) {
        Intent intent = new Intent(ColoringApplication.getInstance(), DetialActivity.class).putExtra(TemplateLibrary.BOOK_NAME, title);
        return Robolectric.buildActivity(DetialActivity.class, intent).setup().get();
    }

    @Test
    public void bookPagesShowAndATapOpensTheEditorOnThatPage() {
        DetialActivity detail = openBook("Animals");
        RecyclerView list = list(detail);
        // Animals holds two bundled pages, and both rows are laid out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount());

        // Tapping the second row starts EditActivity with a page that has the tapped item's book,
        // pageId and template but a new non-empty workId, while the book's own item keeps a null
        // workId, so the tap hands on a copy.
        list.getChildAt(1).performClick();
        Intent intent = next(detail);
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        ColoringItem page = (ColoringItem) intent.getSerializableExtra(TemplateLibrary.PAGE);
        assertEquals("animals", page.bookId);
        assertEquals(detail.book.get(1).pageId, page.pageId);
        assertEquals(detail.book.get(1).getTemplateUrl(), page.getTemplateUrl());
        assertFalse(page.workId.isEmpty());
        assertNull(detail.book.get(1).workId);

        // A page of the Mandala book opens SmoothEditActivity instead, and its fresh workId begins
        // with "v2".
        DetialActivity mandala = openBook("Mandala");
        list(mandala).getChildAt(0).performClick();
        intent = next(mandala);
        assertEquals(SmoothEditActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(((ColoringItem) intent.getSerializableExtra(TemplateLibrary.PAGE)).workId.startsWith("v2"));
    }

    @Test
    public void savedPageOpensTheShareMenuWithoutDeleteAndMenuOpensMoreApps() throws Exception {
        ColoringItem work = saveCatWork();
        DetialActivity detail = openBook("Animals");
        // Rows follow the book's items in order, so the cat row's position is the cat item's index
        // in that list.
        int cat = detail.book.items.indexOf(detail.book.findItem("animals", "cat"));
        // Because cat now has a saved work, the tap shows the popup menu instead of starting the
        // editor, and the delete button stays hidden on this screen.
        list(detail).getChildAt(cat).performClick();
        View menu = popup().getContentView();
        assertTrue(popup().isShowing());
        assertEquals(View.GONE, menu.findViewById(R.id.delete_btn).getVisibility());

        // to_edit reopens the existing work (same workId) and dismisses the popup.
        menu.findViewById(R.id.to_edit).performClick();
        ColoringItem opened = (ColoringItem) next(detail).getSerializableExtra(TemplateLibrary.PAGE);
        assertEquals(work.workId, opened.workId);
        assertFalse(popup().isShowing());

        // edit_btn starts a new work on the same page: the same pageId and template, but a
        // different workId.
        list(detail).getChildAt(cat).performClick();
        popup().getContentView().findViewById(R.id.edit_btn).performClick();
        ColoringItem copy = (ColoringItem) next(detail).getSerializableExtra(TemplateLibrary.PAGE);
        assertEquals("cat", copy.pageId);
        assertEquals(work.getTemplateUrl(), copy.getTemplateUrl());
        assertNotEquals(work.workId, copy.workId);

        list(detail).getChildAt(cat).performClick();
        popup().getContentView().findViewById(R.id.share_btn).performClick();
        assertEquals(ShareActivity.class.getName(), next(detail).getComponent().getClassName());

        // The options menu: more starts MoreActivity; rate shows a dialog whose rate_now button
        // sets the showComment flag and opens this app's market page.
        shadowOf(detail).clickMenuItem(R.id.more);
        assertEquals(MoreActivity.class.getName(), next(detail).getComponent().getClassName());
        shadowOf(detail).clickMenuItem(R.id.rate);
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_now).performClick();
        assertTrue(ColoringApplication.getInstance().isShowComment());
        assertEquals("market://details?id=" + detail.getPackageName(), next(detail).getDataString());
    }

    @Test
    public void categoryNameLoadsTheLocalFolderAndBackGoesHome() throws Exception {
        // The folder is created under appDir/templates with one PNG, and the intent names it with
        // the categoryName extra instead of BOOK_NAME.
        File folder = new File(ColoringApplication.appDir + "/templates/ocean");
        folder.mkdirs();
        new File(folder, "fish.png").createNewFile();
        Intent intent = new Intent(ColoringApplication.getInstance(), DetialActivity.class).putExtra("categoryName", "ocean");
        DetialActivity detail = Robolectric.buildActivity(DetialActivity.class, intent).setup().get();
        // The folder loads in the background, so the loop flushes the background scheduler and the
        // main looper up to 100 times, 20 ms apart, until book is set.
        for (int i = 0; i < 100 && detail.book == null; i++) {
            Thread.sleep(20);
            Robolectric.flushBackgroundThreadScheduler();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The title is the folder name "ocean" shown as "Ocean", and there is one row for the one
        // PNG.
        assertEquals("Ocean", detail.getSupportActionBar().getTitle().toString());
        assertEquals(1, list(detail).getChildCount());
        // Back starts HomeActivity and also finishes this screen.
        detail.onBackPressed();
        assertEquals(HomeActivity.class.getName(), next(detail).getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void myCreationsListTheWorkAndDeleteRemovesItsFilesAndRow() throws Exception {
        ColoringItem work = saveCatWork();
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView list = list(creations);
        assertEquals(1, list.getChildCount());

        // In the creations list the popup shows delete; confirming with the dialog's positive
        // button removes the PNG and the JSON and empties both the favorites book and the adapter.
        list.getChildAt(0).performClick();
        View delete = popup().getContentView().findViewById(R.id.delete_btn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertFalse(new File(work.getWorkPngPath()).exists());
        assertFalse(new File(ColoringWork.getJsonPath(work)).exists());
        assertEquals(0, library.getFavoritesBook().size());
        assertEquals(0, list.getAdapter().getItemCount());

        // Under Robolectric the gift item shows the no-network toast; the rate dialog's cancel
        // button closes it.
        shadowOf(creations).clickMenuItem(R.id.action_gift);
        assertEquals(creations.getString(R.string.msg_no_network), ShadowToast.getTextOfLatestToast());
        shadowOf(creations).clickMenuItem(R.id.action_rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.rating_cancel_btn).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void moreAppsShowsTheBuiltInListAndATapAsksForTheMarketPage() {
        // Three built-in entries; the first row shows its download mark and no install label
        // because the app is not installed, and the overlay stays hidden.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        RecyclerView list = list(more);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Mandalas Coloring", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.down).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.install_label).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.overlay_layout).getVisibility());

        // Tapping a row starts ACTION_VIEW on the market page of that row's app.
        row.performClick();
        Intent intent = next(more);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.examplestudio.mandalas.coloring", intent.getDataString());
    }

    @Test
    public void rulesOfPagesAndBooks() throws Exception {
        // the editor a page opens follows its book's type
        ColoringItem cat = library.findBookById("animals").get(0);
        ColoringItem star = library.findBookById("mandala").get(0);
        assertFalse(cat.useSmoothEditor(ColoringApplication.getInstance()));
        assertTrue(star.useSmoothEditor(ColoringApplication.getInstance()));

        // paths: template in the assets until a work exists, then the work's PNG
        assertEquals("file:///android_asset/library/animals/" + cat.fileName, cat.getWorkUrl());
        ColoringItem work = saveCatWork();
        assertEquals("file://" + ColoringWork.WORK_SAVE_DIR + "/55.png", work.getWorkUrl());
        assertEquals(ColoringWork.WORK_SAVE_DIR + "/55.png", work.getWorkPngPath());
        assertTrue(work.hasWork(ColoringApplication.getInstance()));

        // a work saved again replaces its entry, newest first; a page takes its template's work
        Book book = new Book();
        // This entry has only a workId, "66", which is enough to tell it apart from the cat work.
        ColoringItem other = new ColoringItem();
        other.workId = "66";
        // Trace: [work], then [other, work], then [work, other]; adding work again moves it to the
        // front instead of adding a second copy.
        book.addWork(work);
        book.addWork(other);
        book.addWork(work);
        assertEquals(2, book.size());
        assertSame(work, book.get(0));
        // The page has pageId "cat" and no workId; updateItem matches it to the work by pageId and
        // copies in workId "55".
        ColoringItem page = new ColoringItem();
        page.pageId = "cat";
        book.addItem(page);
        book.updateItem(work);
        assertEquals("55", page.workId);
    }
}
