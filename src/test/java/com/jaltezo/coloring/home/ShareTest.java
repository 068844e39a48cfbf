/*
 * Robolectric tests for the share screen. Each test first writes a 200x200 all-red work PNG for
 * workId 77, then opens ShareActivity with that item in its intent and waits on the main looper
 * until the preview holds a bitmap. From there the tests save to the gallery, step through the
 * rate and saved dialogs, share to a listed app or through the chooser, upload to the page with
 * nobody signed in, and pick a border in FilterActivity. PublishService is driven directly to
 * check its failure notification and cancel, and the FilterEffects helpers are checked on small
 * bitmaps. Results that arrive through posted work are read only after the main looper is idled or
 * await succeeds.
 */
package com.jaltezo.coloring.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.PublishService;
import com.jaltezo.coloring.R;
import com.jaltezo.coloring.coloring.ColoringWork;
import com.jaltezo.coloring.coloring.FileUtils;
import com.jaltezo.coloring.coloring.FilterEffects;
import com.jaltezo.coloring.coloring.FilterPreviewView;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.ColoringItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The share screen, the filters and the publish service. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The colour of every pixel in the saved work, so any other colour found in an output was
     * drawn over or around the work.
     */
    static final int RED = Color.rgb(220, 30, 30);

    /**
     * Rebuilt in setUp for each test; its workId 77 names the gallery and share files checked
     * below.
     */
    ColoringItem item;

    @Before
    public void setUp() throws Exception {
        // Waits for the template library to load before the item below is used.
        HomeTest.waitForLibrary();
        Bitmap work = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        work.eraseColor(RED);
        item = new ColoringItem();
        item.bookId = "animals";
        item.pageId = "cat";
        item.fileName = "cat.png";
        item.workId = "77";
        // Writes the work where the share screen reads it; a failed save stops the test here
        // rather than later with an empty preview.
        assertTrue(FileUtils.saveBitmap(work, item.getWorkPngPath(), Bitmap.CompressFormat.PNG));
    }

    /**
     * Polls done up to 200 times. Each round sleeps 25 ms of real time so background threads can
     * work, then advances the main looper 50 ms so their posted results run. That bounds the wait
     * at about 5 s real and 10 s looper time, after which done is asked once more and must be
     * true.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.call());
    }

    /**
     * Gives null while the drawable is missing or not a BitmapDrawable, which await treats as not
     * loaded yet.
     */
    static Bitmap shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /**
     * setup() runs the create, start and resume steps; returning only once the preview has a
     * bitmap lets callers read its pixels at once.
     */
    ShareActivity openShare() throws Exception {
        Intent intent = new Intent(ColoringApplication.getInstance(), ShareActivity.class).putExtra(TemplateLibrary.PAGE, item);
        final ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        await(() -> shown(share.previewImage) != null);
        return share;
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly, or null when
     * nothing in the tree matches.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void previewShowsTheSavedWorkAndSaveToGalleryLeavesThePng() throws Exception {
        ShareActivity share = openShare();
        Bitmap preview = shown(share.previewImage);
        // The work is red everywhere, so black at (100,30) shows the preview holds more than the
        // work alone.
        assertEquals(RED, preview.getPixel(100, 100));
        assertEquals(Color.BLACK, preview.getPixel(100, 30));

        // Saving may post its toast and dialog, so the looper is idled before they are read.
        share.findViewById(R.id.save_local).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery copy is named by workId, here 77.png.
        Bitmap saved = BitmapFactory.decodeFile(ColoringApplication.picsDir + "/77.png");
        assertEquals(RED, saved.getPixel(100, 100));
        assertEquals(share.getString(R.string.opt_complete), ShadowToast.getTextOfLatestToast());
        // On a first save, a dialog with a rate button follows.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rate_now));
    }

    @Test
    public void afterRatingSaveShowsTheSavedDialog() throws Exception {
        ShareActivity share = openShare();
        share.findViewById(R.id.save_local).performClick();
        // Pressing rate sets the application's show-comment flag, which changes what the next save
        // shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_now).performClick();
        assertTrue(ColoringApplication.getInstance().isShowComment());

        // With the flag set, the second save shows the saved dialog instead, and its positive
        // button closes it.
        share.findViewById(R.id.save_local).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(share.getString(R.string.save_local_content), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sharesToAListedAppOrThroughTheChooser() throws Exception {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.gallery";
        info.activityInfo.name = "org.example.gallery.Send";
        info.activityInfo.applicationInfo = ColoringApplication.getInstance().getApplicationInfo();
        shadowOf(ColoringApplication.getInstance().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), info);
        ShareActivity share = openShare();
        // The first child of share_targets is a container, and its own first child takes the
        // click.
        ViewGroup target = (ViewGroup) ((ViewGroup) share.findViewById(R.id.share_targets)).getChildAt(0);
        target.getChildAt(0).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("org.example.gallery.Send", sent.getComponent().getClassName());
        // The send names that app's activity directly and carries the share PNG's URI, not the
        // work PNG's.
        assertEquals(Uri.parse(item.getSharePngUri()), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.share_more).performClick();
        // share_more leaves the choice of app to the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
    }

    @Test
    public void sharingToThePageWithNobodySignedInOffersARetryAndAFailedUploadIsReported() throws Exception {
        ShareActivity share = openShare();
        // With nobody signed in, the click ends in a prompt offering cancel and retry; the
        // prompt's buttons are found by their text.
        share.findViewById(R.id.share_dradenex).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = share.getWindow().getDecorView();
        assertNotNull(findText(root, share.getString(R.string.share_login_cancel)));
        assertNotNull(findText(root, share.getString(R.string.share_login_retry)));

        // The progress layout shows at once and hides only after the looper runs the posted upload
        // answer, so the VISIBLE check must come before idle().
        share.shareToDradenex();
        assertEquals(View.VISIBLE, share.progressLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, share.progressLayout.getVisibility());
        assertEquals(View.VISIBLE, share.shareLayout.getVisibility());
        // The failed upload is reported in a dialog titled share_to_fb_fail, with the share layout
        // shown again.
        MaterialDialog result = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(share.getString(R.string.share_to_fb_fail), result.getTitleView().getText().toString());
    }

    @Test
    public void aChosenBorderIsSavedAndTheShareScreenReloads() throws Exception {
        final ShareActivity share = openShare();
        share.findViewById(R.id.add_filters).performClick();
        // The filter screen is started for a result; Robolectric only records that start, so the
        // test builds the activity from the same intent.
        Intent intent = shadowOf(share).getNextStartedActivityForResult().intent;
        final FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        final FilterPreviewView preview = (FilterPreviewView) filter.findViewById(R.id.preview);
        // The filter preview loads in the background; pixel (5,5) near the corner is still the red
        // work.
        await(() -> preview.getPreviewBmp() != null);
        assertEquals(RED, preview.getPreviewBmp().getPixel(5, 5));

        // The thick border turns the corner white at once, with no wait.
        filter.findViewById(R.id.border_thick).performClick();
        assertEquals(Color.WHITE, preview.getPreviewBmp().getPixel(5, 5));
        // OK finishes the filter screen, and the share screen then reloads in the background, so
        // the test awaits until its preview corner also turns white.
        shadowOf(filter).clickMenuItem(R.id.ok);
        assertTrue(filter.isFinishing());
        await(() -> shown(share.previewImage) != null && shown(share.previewImage).getPixel(5, 5) == Color.WHITE);
        // The saved share PNG keeps the white border at (5,5) and the red work at the centre
        // (100,100).
        Bitmap saved = BitmapFactory.decodeFile(item.getSharePngPath());
        assertEquals(Color.WHITE, saved.getPixel(5, 5));
        assertEquals(RED, saved.getPixel(100, 100));
    }

    @Test
    public void anUploadEndsInTheFailureNotificationUnlessCancelled() throws Exception {
        PublishService service = Robolectric.setupService(PublishService.class);
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling before the looper runs the posted result leaves no notification, so the order
        // of cancel and idle is what is tested.
        service.upload(new File(item.getWorkPngPath()), null);
        service.cancelUpload();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(nm).size());

        // Without a cancel, the failed result posts notification id 0, titled share_to_fb_fail and
        // using the app's notification icon.
        service.upload(new File(item.getWorkPngPath()), null);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(nm).getNotification(0);
        assertEquals(service.getString(R.string.share_to_fb_fail), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.notification_icon, notification.getSmallIcon().getResId());
    }

    @Test
    public void bordersAndOverlayOnSmallBitmaps() {
        // An 80x80 red work with one transparent pixel at (50,50), and a 40x40 template half its
        // size.
        Bitmap work = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        work.eraseColor(RED);
        work.setPixel(50, 50, Color.TRANSPARENT);
        Bitmap tpl = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // i from 0 to 99 gives x = 10 + i % 10 and y = 10 + i / 10, a black 10x10 square at
        // (10..19, 10..19); for example, i = 57 sets (17, 15).
        for (int i = 0; i < 100; i++)
            tpl.setPixel(10 + i % 10, 10 + i / 10, Color.BLACK);
        // (30,30) is outside the square at the template's own size but inside it when scaled by
        // 80/40 = 2 to (20..39, 20..39), so the template is expected stretched to the work. The
        // transparent work pixel comes out white, and the corner stays red.
        Bitmap overlay = FilterEffects.overlayBitmaps(null, work, tpl);
        assertEquals(80, overlay.getWidth());
        assertEquals(Color.BLACK, overlay.getPixel(30, 30));
        assertEquals(Color.WHITE, overlay.getPixel(50, 50));
        assertEquals(RED, overlay.getPixel(0, 0));
        // maskWithColor's white edge is thin: column 1 is white, while column 2 is already red.
        Bitmap thin = FilterEffects.maskWithColor(null, work, tpl);
        assertEquals(Color.WHITE, thin.getPixel(1, 70));
        assertEquals(RED, thin.getPixel(2, 70));
        // applyBorderEffect's edge is wider: the last column, 79, is white, while (73,6) is still
        // red.
        Bitmap thick = FilterEffects.applyBorderEffect(null, work, tpl);
        assertEquals(Color.WHITE, thick.getPixel(79, 5));
        assertEquals(RED, thick.getPixel(73, 6));

        assertEquals(ColoringWork.WORK_SAVE_DIR + "/77_share.png", item.getSharePngPath());
        assertEquals("file://" + item.getSharePngPath(), item.getSharePngUri());
    }
}
