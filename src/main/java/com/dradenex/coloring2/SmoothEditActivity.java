/*
 * Hosts the coloring screen for one page: onCreate takes the ColoringItem from the launching
 * intent or from saved state, builds its document and a ColoringView canvas, and shows the loading
 * overlay. setPage swaps a palette, toolbar or custom color fragment into the colors container and
 * pushes each on the back stack under FRAGMENT_TAG_PREFIX plus its code. onBackPressed walks back
 * through those pages before finishing. The selected color is held here and passed to the canvas.
 * Sharing waits for the canvas: while it is busy the overlay shows and a ResultHandler becomes its
 * callback; otherwise a tip dialog appears.
 */
package com.dradenex.coloring2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.home.DimPopupWindow;
import com.jaltezo.coloring.home.IdeaActivity;
import com.jaltezo.coloring.home.IdeaListView;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.coloring.palette.ColorPickerFragment;
import com.jaltezo.coloring.palette.CustomColorFragment;
import com.jaltezo.coloring.palette.PaletteFragment;
import com.jaltezo.coloring.palette.ToolbarFragment;
import com.jaltezo.util.ColoringItem;
import com.umeng.analytics.MobclickAgent;

import me.bestapp.opt.api.AdManager;

public class SmoothEditActivity extends AppCompatActivity implements IdeaListView {

    /**
     * Page codes for setPage; each code also forms the back-stack name FRAGMENT_TAG_PREFIX + code
     * that onBackPressed pops to.
     */
    public static final int TYPE_GRID = 1;
    public static final int TYPE_LIST = 2;
    public static final int TYPE_COLOR = 3;

    public static final String FRAGMENT_TAG_PREFIX = "COLOR_FRAGMENT";

    ColoringView canvas;
    View loadingView;
    ColoringItem page;
    /**
     * When true, onResume hides the loading overlay.
     */
    boolean hideOverlayOnResume;
    /**
     * Either this flag or canvas.isBusy() makes sharing wait and makes onPause clear the canvas
     * callback.
     */
    boolean canvasBusy;
    MaterialDialog loadingDialog;

    private Toolbar toolbar;
    private View backView;
    private int[] swatches;
    private int[] palette;
    private boolean pickingColor;
    private DimPopupWindow popup;
    private ColoringDocument document;
    private boolean ideaMenuVisible = false;
    /**
     * Red until setSelectedColor is called; getSelectedColor returns it.
     */
    private int selectedColor = Color.RED;

    private void initViews(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        backView = findViewById(R.id.btn_back);
        loadingView = findViewById(R.id.loading_view);
        backView.setOnClickListener(new BackClickListener(this));
        // onCreate assigns imageUri before calling initViews, so this check sees the page's URI.
        if (imageUri != null) {
            onImageLoaded();
        }
    }

    private void showInfoDialog() { //显示分享提示对话框
        // A new dialog is built on each call; the share tip body is the negative button's text,
        // and InfoDialogCallback receives its press.
        MaterialDialog infoDialog = new MaterialDialog.Builder(SmoothEditActivity.this)
                .cancelable(true)
                .title(R.string.share_tip_title)
                .negativeText(R.string.share_tip_body)
                .onNegative(new InfoDialogCallback(this)).build();
        infoDialog.getWindow().getAttributes().windowAnimations = R.style.FullScreenDialogStyle;
        infoDialog.show();
    }
    private Uri imageUri;

    public void loadImageUri(Uri uri) {
        // Does nothing until initLoadingDialog has run; after that it shows the dialog, swaps the
        // image for the animated indicator, and hands both views to ImageLoadListener while
        // Picasso loads the URI.
        if (loadingDialog != null) {
            loadingDialog.show();
            final ImageView imageView = loadingDialog.getCustomView().findViewById(R.id.image);
            final ImageView indicator = loadingDialog.getCustomView().findViewById(R.id.indicator);
            if(imageView==null ||indicator==null){
                return;
            }
            imageView.setVisibility(View.GONE);
            indicator.setVisibility(View.VISIBLE);
            ((AnimationDrawable)indicator.getDrawable()).start();
            com.squareup.picasso.Picasso.with(this).load(uri).into(imageView, new ImageLoadListener(this, imageView, indicator));
        }
    }

    public void showPopup(PopupWindow popup) {
        // Kept so onBackPressed can dismiss it; the cast requires a DimPopupWindow.
        this.popup = (DimPopupWindow)popup;
        popup.showAtLocation((View) findViewById(R.id.main), Gravity.NO_GRAVITY, 0, 0);
    }

    //根据颜色改变Fragments
    public void notifyFragment(int color) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.colors_container);
        // Only a CustomColorFragment in the container is updated; any other fragment does not
        // receive the color.
        if (fragment instanceof CustomColorFragment) {
            ((CustomColorFragment) fragment).applyColor(color);
        }
    }

    /**
     * The colour is kept for getSelectedColor and sent to the canvas.
     */
    @Override
    public void setSelectedColor(int color) {
        selectedColor = color;
        canvas.setSelectedColor(selectedColor);
    }

    @Override
    public void setPickingColor(boolean picking) {
        pickingColor = picking;
    }

    @Override
    public void setPage(int page) {
        try {
            // Leaves picking mode first; an unknown page returns before commit, so nothing is
            // added, and any exception is swallowed.
            setPickingColor(false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // FRAGMENT_TAG_PREFIX + page is the name onBackPressed passes to fm.popBackStack to return to
            // this page.
            transaction.addToBackStack(SmoothEditActivity.FRAGMENT_TAG_PREFIX + page);
            // Set before the replace calls so that the slide animations apply to them.
            transaction.setCustomAnimations(R.anim.slide_up_in, R.anim.slide_down_out);
            switch (page) {
                case SmoothEditActivity.TYPE_GRID:
                    transaction.replace(R.id.colors_container, new PaletteFragment());
                    break;
                case SmoothEditActivity.TYPE_LIST:
                    transaction.replace(R.id.colors_container, new ToolbarFragment());
                    break;
                case SmoothEditActivity.TYPE_COLOR:
                    transaction.replace(R.id.colors_container, new CustomColorFragment());
                    break;
                default:
                    return;
            }
            transaction.commit();
        } catch (Exception exception) {
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the popup first, then the loading dialog; while the overlay is visible it
        // does nothing else.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else if (loadingView.getVisibility() != View.VISIBLE) {
            // The first entry is the grid page added in onCreate, so more than one entry means a
            // deeper page is showing.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment existing = fm.findFragmentById(R.id.colors_container);
                if (existing instanceof ColorPickerFragment ||
                        existing instanceof CustomColorFragment) {
                    // Flag 0 pops the entries above the named one and keeps that one, so grid,
                    // list, color returns to list. Picker and custom pages go back to the list
                    // page, the toolbar page goes back to the grid, and anything else exits.
                    fm.popBackStack(FRAGMENT_TAG_PREFIX + TYPE_LIST, 0);
                } else if(existing instanceof ToolbarFragment){
                    fm.popBackStack(FRAGMENT_TAG_PREFIX + TYPE_GRID, 0);
                }else{
                    exit();
                }
            } else {
                exit();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_em);
        Intent intentLaunch = getIntent();
        if (intentLaunch != null) {
            // The intent's page wins; saved state is used only when the intent lacks one, and page
            // must be non-null for createDocument.
            page = (ColoringItem) intentLaunch.getSerializableExtra(TemplateLibrary.PAGE);
        }
        if(savedInstanceState!=null){
            if (page == null)
                page = (ColoringItem) savedInstanceState.getSerializable("page");
        }
        document = page.createDocument(this);
        canvas = new ColoringView(this, document, new CanvasListener(this));
        ViewGroup canvasContainer = findViewById(R.id.image_view);
        canvasContainer.addView(canvas);
        imageUri = TemplateLibrary.getJsonUri(page, this);
        initViews(savedInstanceState);
        initLoadingDialog();
        // Commits the grid page as the first back-stack entry.
        setPage(TYPE_GRID);
        AdManager.getInstance().attach(this);
        AdManager.getInstance().loadInterstitialAd(this, null);
        // The overlay stays visible until it is hidden elsewhere, for example by onResume when
        // hideOverlayOnResume is set.
        showLoading();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_em, menu);
        // The idea item's visibility follows ideaMenuVisible.
        menu.findItem(R.id.menu_idea).setVisible(ideaMenuVisible);
        return true;
    }

    @Override
    public void onDestroy() {
        // Pairs with the AdManager calls in onCreate.
        AdManager.getInstance().detach(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_idea:
                MobclickAgent.onEvent(this, "ide_btn");
                Intent intent = new Intent(this, IdeaActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_share:  //分享按键事件响应
                MobclickAgent.onEvent(this, "share_btn");
                onShareClicked();
                break;
            case android.R.id.home:
                exit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the canvas is busy its callback is cleared, so a ResultHandler set by
        // onShareClicked is dropped.
        if (canvasBusy || canvas.isBusy()) {
            canvas.setCallback(null);
        }
        canvas.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if(hideOverlayOnResume){
            loadingView.setVisibility(View.GONE);
        }
        canvas.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the intent carries no page.
        outState.putSerializable("page", page);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //只显示一次提示popwindow
        if (ColoringApplication.getInstance().isShowColorTip()) {
            showPopup(new DimPopupWindow(this));
            // The flag is cleared right after showing, so the tip popup appears only once.
            ColoringApplication.getInstance().setShowColorTip(false);
        }
    }

    public boolean isPickingColor() {
        return pickingColor;
    }


    public void onImageLoaded(){

    }


    @Override
    public int getSelectedColor() {
        return selectedColor;
    }


    public void initLoadingDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_loading, null);
        loadingDialog = new MaterialDialog.Builder(this).customView(view, false).build();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().getAttributes().windowAnimations = R.style.FullScreenDialogStyle;
        // Created as MATCH_PARENT but overwritten to 1000 × 1000 pixels and centered; tapping the
        // view runs DismissClickListener.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.width = 1000;
        lp.height = 1000;
        lp.gravity = Gravity.CENTER;
        loadingDialog.getCustomView().setLayoutParams(lp);
        loadingDialog.getCustomView().setOnClickListener(new DismissClickListener(this));
    }


    public void onShareClicked() { //分享按钮处理
        // With a busy canvas, the overlay shows and ResultHandler receives the canvas result;
        // otherwise the tip dialog opens at once.
        if (canvasBusy || canvas.isBusy()) {
            showLoading();
            canvas.setCallback(new ResultHandler(this));
        } else {
            showInfoDialog();
        }
    }

    public void exit() {
        finish();
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        // Starts the spinner animation only if the overlay contains the loading image.
        if (loadingView.findViewById(R.id.loading) != null) {
            ((Animatable) ((ImageView) loadingView.findViewById(R.id.loading)).getDrawable()).start();
        }
    }

    public void hideLoading() {
        // Only stops the animation; the overlay's visibility is not changed here.
        if (loadingView.findViewById(R.id.loading) != null) {
            ((Animatable) ((ImageView) loadingView.findViewById(R.id.loading)).getDrawable()).stop();
        }
    }
}
