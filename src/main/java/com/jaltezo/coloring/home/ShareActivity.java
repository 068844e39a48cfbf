/*
 * Share screen for one work. onCreate reads the work from the intent, wires the action buttons,
 * builds a tappable column for each share target found, then starts the share PNG export. A
 * broadcast receiver keyed to the work's id stays registered until onDestroy. The upload path
 * shows a progress panel, sends the PNG file to the publish service and later reports the outcome
 * in a dialog. A save to the gallery ends with a toast and a rate dialog.
 */
package com.jaltezo.coloring.home;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.coloring.coloring.ColoringWork;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.ColoringItem;
import com.jaltezo.util.ShareTarget;

import java.io.File;
import java.util.Arrays;

import me.bestapp.opt.api.OptManager;

/**
 * Shows a work's share PNG and shares it to an app, the gallery, the filters screen or the page.
 */
public class ShareActivity extends AppCompatActivity {

    /**
     * Permissions that hasPublishPermissions checks the current token against. All of them must be
     * granted.
     */
    static final String[] FACEBOOK_PERMISSIONS = {"publish_actions"};

    ColoringItem coloringItem;
    View rootView;
    ImageView previewImage;
    View progressLayout;
    View shareLayout;
    View optionsLayout;
    ProgressBar progressBar;
    private ShareRefreshReceiver refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The work must be in the extras, because its workId is read below to build the receiver's
        // action.
        coloringItem = (ColoringItem) getIntent().getSerializableExtra(TemplateLibrary.PAGE);
        rootView = findViewById(R.id.root_layout);
        previewImage = findViewById(R.id.preview);
        progressLayout = findViewById(R.id.progress_layout);
        shareLayout = findViewById(R.id.share_layout);
        optionsLayout = findViewById(R.id.options_layout);
        progressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.save_local).setOnClickListener(new SaveLocalClickListener(this));
        findViewById(R.id.add_filters).setOnClickListener(new AddFiltersClickListener(this));
        findViewById(R.id.share_dradenex).setOnClickListener(new ShareDradenexClickListener(this));
        findViewById(R.id.share_more).setOnClickListener(new ShareUriClickListener(this));
        findViewById(R.id.reset).setOnClickListener(new ResetClickListener(this));
        ViewGroup targets = findViewById(R.id.share_targets);
        // A target's icon and label get separate listener classes. Icons are added at 144 by 144
        // px.
        for (ShareTarget target : ShareTarget.query(this)) {
            LinearLayout item = new LinearLayout(this);
            item.setOrientation(LinearLayout.VERTICAL);
            ImageView icon = new ImageView(this);
            icon.setImageDrawable(target.icon);
            icon.setOnClickListener(new ShareImageClickListener(this, target));
            TextView label = new TextView(this);
            label.setText(target.label);
            label.setOnClickListener(new SharePreviewClickListener(this, target));
            item.addView(icon, 144, 144);
            item.addView(label);
            targets.addView(item);
        }
        // Registers on the LoginManager singleton, so the login result reaches ShareLoginCallback.
        LoginManager.getInstance().registerCallback(new ShareLoginCallback(this));
        refreshReceiver = new ShareRefreshReceiver(this);
        // The action is per work, so only broadcasts for this workId reach the receiver. It is
        // registered before the export starts.
        registerReceiver(refreshReceiver, new IntentFilter("com.jaltezo.coloring.REFRESH_SHARE_PNG_ACTION_" + coloringItem.workId));
        // The export's result is delivered to ShareRefreshListener.
        ColoringWork.exportShareAsync(coloringItem, new ShareRefreshListener(this));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    boolean hasPublishPermissions() {
        // Needs a current access token. Returns true only when every listed permission is granted.
        return AccessToken.getCurrentAccessToken().getPermissions().containsAll(Arrays.asList(FACEBOOK_PERMISSIONS));
    }

    /** Uploads the share PNG to the page, showing the progress panel meanwhile. */
    void shareToDradenex() {
        // The progress panel replaces the share panel until the upload callback answers.
        progressLayout.setVisibility(View.VISIBLE);
        shareLayout.setVisibility(View.GONE);
        ColoringApplication.getInstance().getPublishService().upload(new File(coloringItem.getSharePngPath()), new ShareUploadCallback(this));
    }

    void hideProgress() {
        // runOnUiThread lets this be called from a non-UI thread, such as an upload callback.
        runOnUiThread(new ShareProgressHideRunnable(this));
    }

    /** Tells the upload's result; a success also offers to rate the app. */
    void showShareResult(boolean success) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(success ? R.string.share_to_fb_succeed : R.string.share_to_fb_fail)
                .content(success ? R.string.share_to_fb_succeed_content : R.string.share_to_fb_fail_content)
                .negativeText(R.string.share_close).onNegative(new DialogDismissCallback(this));
        // Only the success dialog gets the rate button; a failure dialog has just the close
        // button.
        if (success) {
            builder.positiveText(R.string.rate_now).onPositive(new ConfirmActionListener(this));
        }
        builder.show();
    }

    /** After a save to the gallery: the offer manager's toast, then the rate dialog. */
    void afterSaveLocal() {
        OptManager.getInstance().show(this, new ShareToastCallback(this));
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, since AlertDialog installs
        // its own layout when first shown and would overwrite an earlier setContentView.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.fragment_rate);
        // The buttons are found through the window because they belong to the fragment_rate layout
        // set just above.
        window.findViewById(R.id.dismiss).setOnClickListener(new ShareDismissListener(this, dialog));
        window.findViewById(R.id.rate_now).setOnClickListener(new ShareRateListener(this, dialog));
    }
}
