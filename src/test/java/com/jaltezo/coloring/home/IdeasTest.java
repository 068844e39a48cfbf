/*
 * Robolectric tests for the ideas section, run against a local HTTP server started for each test
 * from stubs/ideas. The server's address is stored as a preference under IdeaAdapter.SERVER_KEY,
 * and the idea screens load from that address. The tests follow the chain from the idea grid to
 * the picture list to the detail screen, check the error state of a list that does not exist, and
 * check the menu dialogs for rating and for the recommended app. Loading happens off the main
 * thread, so waitFor polls the screens.
 */
package com.jaltezo.coloring.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import ideas.IdeaServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdeasTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back to build base.
        server = IdeaServer.start(0, new File("stubs/ideas"));
        base = "http://localhost:" + server.getAddress().getPort();
        ColoringApplication.getInstance().setStringPref(IdeaAdapter.SERVER_KEY, base);
    }

    /**
     * Stopping with no delay frees the server before the next test starts its own.
     */
    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Polls up to 200 times, each time sleeping 25 ms and moving the looper on by 25 ms, then
     * asserts, so a timeout fails the test instead of passing silently.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(done.call());
    }

    /**
     * Taps the first bound cell and returns the intent that the tap started.
     */
    private static Intent tapFirst(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ideaGridOpensServedPicturesAndTheirDetail() throws Exception {
        IdeaActivity ideas = Robolectric.buildActivity(IdeaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The grid holds three entries; its first entry leads to the list at base +
        // "/animals.json".
        assertEquals(3, ((RecyclerView) ideas.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, ideas.findViewById(R.id.overlay_layout).getVisibility());
        Intent list = tapFirst(ideas);
        assertEquals(base + "/animals.json", list.getStringExtra(IdeaPictureActivity.IDEA_URI_KEY_NAME));

        IdeaPictureActivity pictures = Robolectric.buildActivity(IdeaPictureActivity.class, list).setup().get();
        // The list arrives in the background; once both pictures are in, the overlay and the
        // progress bar are hidden.
        waitFor(() -> pictures.adapter.getItemCount() == 2);
        assertEquals(View.GONE, pictures.findViewById(R.id.overlay_layout).getVisibility());
        assertEquals(View.GONE, pictures.findViewById(R.id.progressBar).getVisibility());
        Intent detail = tapFirst(pictures);
        // the picture lies in the folder named like the list, without ".json"
        assertEquals(base + "/animals/1.png", detail.getStringExtra(IdeaDetailActivity.IDEA_DATA_KEY));

        IdeaDetailActivity shown = Robolectric.buildActivity(IdeaDetailActivity.class, detail).setup().get();
        ImageView image = shown.findViewById(R.id.image_image);
        // The detail screen counts as loaded once the image view holds a bitmap; then the gift
        // item shows the no-network toast.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        shadowOf(shown).clickMenuItem(R.id.action_gift);
        assertEquals(shown.getString(R.string.msg_no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingListShowsTheErrorState() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeaPictureActivity.class)
                .putExtra(IdeaPictureActivity.IDEA_URI_KEY_NAME, base + "/missing.json");
        IdeaPictureActivity pictures = Robolectric.buildActivity(IdeaPictureActivity.class, intent).setup().get();
        // For a list the server has no file for, loading ends with the progress bar hidden, the
        // overlay showing the label_idea text and an empty adapter.
        waitFor(() -> pictures.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.overlay_layout).getVisibility());
        assertEquals(pictures.getString(R.string.label_idea), ((TextView) pictures.findViewById(R.id.message_text)).getText().toString());
        assertEquals(0, pictures.adapter.getItemCount());
    }

    @Test
    public void rateAndRecommendedAppDialogs() {
        IdeaActivity ideas = Robolectric.buildActivity(IdeaActivity.class).setup().get();
        String pkg = ideas.getString(R.string.recommend_app_pname);
        // no online settings: the bundled app is offered, as it is not installed
        shadowOf(ideas).clickMenuItem(R.id.action_more);
        // The title and text come from string resources; the positive button opens the market page
        // of the recommended package.
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(ideas.getString(R.string.recommend_app_title), offer.getTitleView().getText().toString());
        assertEquals(ideas.getString(R.string.recommend_app_desc), offer.getContentView().getText().toString());
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=" + pkg, shadowOf(ideas).getNextStartedActivity().getDataString());
        shadowOf(ideas).clickMenuItem(R.id.action_more);
        Dialog second = ShadowDialog.getLatestDialog();
        ((MaterialDialog) second).getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(second.isShowing());
        assertNull(shadowOf(ideas).getNextStartedActivity());

        // installed: launched directly
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(ideas.getPackageManager()).installPackage(info);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ActivityInfo main = new ActivityInfo();
        main.packageName = pkg;
        main.name = pkg + ".Main";
        ResolveInfo resolved = new ResolveInfo();
        resolved.activityInfo = main;
        shadowOf(ideas.getPackageManager()).addResolveInfoForIntent(launch, resolved);
        shadowOf(ideas).clickMenuItem(R.id.action_more);
        assertEquals(pkg, shadowOf(ideas).getNextStartedActivity().getComponent().getPackageName());

        // rate dialog: later closes, rate opens this app's market page
        shadowOf(ideas).clickMenuItem(R.id.action_rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        // "Later" closes the dialog; the ok button opens this app's own market page and sets the
        // comment flag.
        rate.findViewById(R.id.rating_cancel_btn).performClick();
        assertFalse(rate.isShowing());
        shadowOf(ideas).clickMenuItem(R.id.action_rate);
        ShadowDialog.getLatestDialog().findViewById(R.id.rating_ok_btn).performClick();
        assertEquals("market://details?id=" + ideas.getPackageName(), shadowOf(ideas).getNextStartedActivity().getDataString());
        assertTrue(ColoringApplication.getInstance().isShowComment());
    }
}
