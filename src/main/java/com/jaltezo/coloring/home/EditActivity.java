/*
 * Runs the colouring editor for one page, taken from the launching intent or, after recreation,
 * from saved state together with the work in progress. setupViews hands the page and work to the
 * colouring view, then loads the template and work bitmaps through Picasso into two targets. The
 * activity acts as the palette host: it stores the selected colour and the picking flag, and
 * setPage swaps the palette, toolbar and custom-colour fragments, adding each to a back stack
 * entry named after its mode. onBackPressed unwinds popups, the progress dialog and those fragment
 * pages in a fixed order. Sharing and leaving both save the work first and show the loading view
 * while the save runs.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.coloring.coloring.ColoringImageView;
import com.jaltezo.coloring.coloring.ColoringWork;
import com.jaltezo.coloring.home.view.ColorSpectrumView;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.coloring.palette.ColorPickerFragment;
import com.jaltezo.coloring.palette.CustomColorFragment;
import com.jaltezo.coloring.palette.PaletteFragment;
import com.jaltezo.coloring.palette.ToolbarFragment;
import com.jaltezo.util.ColoringItem;
import com.jaltezo.util.DisplayUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.bestapp.opt.api.AdManager;

public class EditActivity extends AppCompatActivity implements PaletteHost {

    /**
     * Prefix for back stack entry names; setPage appends the mode, so the palette page is recorded
     * as "COLOR_FRAGMENT1", the entry onBackPressed pops back to.
     */
    public static final String COLOR_FRAGMENT_TAG = "COLOR_FRAGMENT";
    /**
     * Modes accepted by setPage; their numbers are part of the back stack entry names.
     */
    public static final int MODE_PALETTE = 1;
    public static final int MODE_TOOLBAR = 2;
    public static final int MODE_CUSTOM = 3;
    DrawerLayout drawerLayout;
    private Toolbar toolbar;

    ColoringItem page;
    ColoringImageView imageView;
    private ColoringWork work;
    private View undoButton;
    MaterialDialog progressDialog;
    private View loadingView;
    /**
     * Kept in fields so the targets stay strongly referenced while Picasso loads into them.
     */
    private Target templateTarget = new TemplateBitmapTarget(this);
    private Target workTarget = new WorkBitmapTarget(this);
    /**
     * Read only in onCreateOptionsMenu, where it sets whether the idea item is visible.
     */
    private boolean ideaEnabled = false;
    /**
     * The colour a tap fills with; Color.RED until a palette page sets one.
     */
    private int selectedColor = Color.RED;
    /**
     * Full colour list, split into pager pages of colorsPerPage entries.
     */
    private int[] colors;
    private Uri imageUri;
    private ViewPager viewPager;
    private int[] colorCache;
    private DimPopupWindow popup;
    /**
     * Colours shown on each pager page; drives getColorsForPage and getPageCount.
     */
    int colorsPerPage = 28;
    private com.flyco.pageindicator.indicator.FlycoPageIndicaor pageIndicator;
    BottomSheetBehavior sheetBehavior;
    /**
     * Derived from colors in setupColorPager.
     */
    int pageCount = 0;
    int colorCount = 0;
    /**
     * Cleared by every setPage call.
     */
    boolean pickingColor;


    /**
     * The views are looked up first because the restore branch below registers a callback on
     * imageView.
     */
    private void setupViews(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.mToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        undoButton = findViewById(R.id.undo);
        loadingView = findViewById(R.id.loading_view);
        undoButton.setOnClickListener(new UndoClickListener(this));
        imageView = findViewById(R.id.image);
        imageView.setMaximumScale(30.0f);
        imageView.setOnViewTapListener(new PhotoViewTapListener(this));

        // A saved page and work replace the page read from the intent; the recolouring callback is
        // registered only on this path.
        if (savedInstanceState != null) {
            page = (ColoringItem) savedInstanceState.getSerializable("page");
            work = (ColoringWork) savedInstanceState.getSerializable("work");
            setReColoringListener();
        }

        // On a first launch, work is still null here.
        imageView.loadWork(page, work);

        // The template is fitted inside a square as wide as the screen and never enlarged. On a
        // 1080-pixel-wide screen a 2000x1500 image becomes 1080x810, and an 800x800 image keeps
        // its size. The memory cache is neither read nor written.
        Picasso.with(this)
                .load(page.getTemplateUrl())
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .resize(DisplayUtils.getScreenWidth(this), DisplayUtils.getScreenWidth(this))
                .centerInside()
                .onlyScaleDown()
                .into(templateTarget);

        // The saved work is loaded with the same size and cache rules, into its own target.
        Picasso.with(this)
                .load(page.getWorkUrl())
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .resize(DisplayUtils.getScreenWidth(this), DisplayUtils.getScreenWidth(this))
                .centerInside()
                .onlyScaleDown()
                .into(workTarget);
        // imageUri is set in onCreate before setupViews runs.
        if (imageUri != null)
            handleIncomingUri();
    }

    public void handleIncomingUri() {

    }

    /**
     * onCreate builds this once; loadImagePreview does nothing until it exists.
     */
    public void initDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.fragment_load_preview_progress, null);
        progressDialog = new MaterialDialog.Builder(this).customView(layout, false).build();
        Window window = progressDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().windowAnimations = R.style.DialogTransparentAnimStyle;
        // The MATCH_PARENT values passed in are replaced by a fixed 1000 by 1000 pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = 1000;
        layoutParams.height = 1000;
        layoutParams.gravity = Gravity.CENTER;
        progressDialog.getCustomView().setLayoutParams(layoutParams);
        // Taps on the dialog content go to this listener.
        progressDialog.getCustomView().setOnClickListener(new ProgressDismissClickListener(this));

    }


    /**
     * Shows the dialog with the image hidden and the loading animation running, then loads the URI
     * into the image; the Picasso callback receives both views so it can swap them.
     */
    public void loadImagePreview(Uri uri) {
        if (progressDialog != null) {
            progressDialog.show();
            ImageView imageView = progressDialog.getCustomView().findViewById(R.id.loading_anim);
            ImageView indicator = progressDialog.getCustomView().findViewById(R.id.loading);
            if (imageView != null && indicator != null) {
                imageView.setVisibility(View.GONE);
                indicator.setVisibility(View.VISIBLE);
                ((AnimationDrawable) indicator.getDrawable()).start();

                // Both views are passed to the callback so it can change their visibility once the
                // load ends.
                Picasso.with(this).load(uri).into(imageView, new ImageVisibilityCallback(this, imageView, indicator));
            }
        }
    }

    public void showPopupWindow(PopupWindow popupWindow) {
        // Callers must pass a DimPopupWindow; it is stored so that onBackPressed can dismiss it.
        this.popup = (DimPopupWindow) popupWindow;
        popupWindow.showAtLocation((View) findViewById(R.id.parent_layout), Gravity.NO_GRAVITY, 0, 0);
    }

    public int[] getColorsForPage(int page) {

        int fromIndex = page * colorsPerPage;
        int endIndex = (page + 1) * colorsPerPage;

        // Clamps the last, partial page to the end of the array.
        if (endIndex >= colors.length)
            endIndex = colors.length;

        int[] result = new int[endIndex - fromIndex];
        int j = 0;
        for (int i = fromIndex; i < endIndex; i++) {
            result[j] = colors[i];
            j++;
        }
        return result;
    }

    @Override
    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    @Override
    public void setColor(int color) {
        setSelectedColor(color);
    }

    @Override
    public void setPickingColor(boolean picking) {
        pickingColor = picking;
    }

    @Override
    public void setPage(int mode) {

        try {
            // Leaves colour picking before the transaction is built.
            setPickingColor(false);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // This name is what onBackPressed pops back to, for example "COLOR_FRAGMENT2" for the
            // toolbar page.
            transaction.addToBackStack(COLOR_FRAGMENT_TAG + mode);
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.pull_out_left);
            switch (mode) {
                case MODE_PALETTE:
                    transaction.replace(R.id.fragment_container, new PaletteFragment());
                    transaction.commit();
                    break;
                case MODE_TOOLBAR:
                    transaction.replace(R.id.fragment_container, new ToolbarFragment());
                    transaction.commit();
                    break;
                case MODE_CUSTOM:
                    transaction.replace(R.id.fragment_container, new CustomColorFragment());
                    transaction.commit();
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Order of handling: an open popup is closed first, then an open progress dialog. While the
     * loading view is visible, back is ignored. Otherwise the fragment pages are unwound. A colour
     * picker or custom-colour page pops back to the toolbar entry, and the toolbar page pops back
     * to the palette entry. The entry itself is kept, because the flag is 0.
     */
    @Override
    public void onBackPressed() {
        if (popup != null && popup.isShowing())
            popup.dismiss();
        else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        } else if (loadingView.getVisibility() != View.VISIBLE) {
            // A single entry means only the first palette page is on the stack, so the editor
            // exits.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentById(R.id.fragment_container);
                // If none of these fragment types is showing, the editor exits.
                if (fragment instanceof ColorPickerFragment || fragment instanceof CustomColorFragment)
                    fm.popBackStack("COLOR_FRAGMENT2", 0);
                else if (fragment instanceof ToolbarFragment)
                    fm.popBackStack("COLOR_FRAGMENT1", 0);
                else
                    exitEditor();
            } else
                exitEditor();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        Intent intent = getIntent();
        // With no intent, page stays null until saved state supplies it.
        if (intent != null) {
            page = (ColoringItem) intent.getSerializableExtra(TemplateLibrary.PAGE);
        }

        // Must come before setupViews, which reads imageUri.
        imageUri = TemplateLibrary.getJsonUri(page, this);
        setupViews(savedInstanceState);
        initDialog();
        // A recreated editor gets its palette pages back from the fragment manager.
        if (savedInstanceState == null)
            setPage(MODE_PALETTE);
        // Paired with detach in onDestroy.
        AdManager.getInstance().attach(this);
        AdManager.getInstance().loadInterstitialAd(this, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        // The idea item is hidden unless ideaEnabled is set.
        MenuItem ideaItem = menu.findItem(R.id.idea);
        ideaItem.setVisible(ideaEnabled);
        return true;
    }

    @Override
    public void onDestroy() {

        AdManager.getInstance().detach(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sharing saves the work first, through shareWork.
        if (id == R.id.share) {
            MobclickAgent.onEvent(this, "share_btn");
            shareWork();
        } else if (id == R.id.idea) {
            MobclickAgent.onEvent(this, "ide_btn");
            startActivity(new Intent(this, IdeaActivity.class));
        } else if (id == android.R.id.home) {
            exitEditor();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Clears the loading view left visible by a save, for example on returning from another
        // screen opened after saving.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The work is read from the view, so colouring in progress survives recreation; the keys
        // match those read in setupViews.
        outState.putSerializable("work", imageView.getWork());
        outState.putSerializable("page", page);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Focus changes can happen many times, but clearing the application flag makes the tip
        // appear only once.
        if (ColoringApplication.getInstance().isShowColorTip()) {
            DimPopupWindow popupWindow = new DimPopupWindow(this);
            showPopupWindow(popupWindow);
            ColoringApplication.getInstance().setShowColorTip(false);
        }
    }

    @Override
    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Called only when the editor restores from saved state.
     */
    public void setReColoringListener() {
        imageView.setReColoringCallback(new ColoringCompleteListener(this));
    }

    /**
     * Shows the loading view, which also blocks back presses, then hands sharing to the listener
     * called when the save completes.
     */
    public void shareWork() {
        showLoading();
        imageView.save(new DelayedShareListener(this));
    }

    /**
     * Unmodified work closes at once; modified work is saved first, and the listener runs when the
     * save ends.
     */
    public void exitEditor() {
        if (!imageView.isModified())
            finish();
        else {
            showLoading();
            imageView.save(new DelayedFinishListener(this));
        }

    }

    /**
     * colors must be set before this runs. One ColorSpectrumView is built per page, each with its
     * slice of colours and the same kind of click listener, and all of them go into the pager. The
     * loop's local colors hides the field.
     */
    public void setupColorPager() {

        colorCount = colors.length;
        pageCount = getPageCount();
        
        List<View> list = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            int[] colors = getColorsForPage(i);
            ColorSpectrumView colorSpectrumView = new ColorSpectrumView(this);
            colorSpectrumView.setColors(colors);
            colorSpectrumView.setOnColorClickListener(new EditItemClickListener(this));
            list.add(colorSpectrumView);
        }

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(this, list);
        viewPager.setAdapter(pagerAdapter);

        pageIndicator.setViewPager(viewPager);


    }

    /**
     * Rounds up: 60 colours at 28 per page gives 2 remainder 4, so 3 pages. 56 colours gives
     * exactly 2, and 0 colours gives 0.
     */
    public int getPageCount() {
        int pageCount = colorCount / colorsPerPage;
        if(colorCount % colorsPerPage != 0)
            pageCount ++;

        if(colorCount == 0)
            pageCount = 0;

        return pageCount;
    }

    /**
     * The view becomes visible even if it has no loading_image; the image's drawable must be
     * Animatable for the cast.
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        if(loadingView.findViewById(R.id.loading_image) != null) {
            ImageView view = loadingView.findViewById(R.id.loading_image);
            ((Animatable) view.getDrawable()).start();
        }
    }

    /**
     * Only stops the animation; the view stays visible until onResume hides it.
     */
    public void hideLoading() {
        if(loadingView.findViewById(R.id.loading_image) != null) {
            ImageView view = loadingView.findViewById(R.id.loading_image);
            ((Animatable) view.getDrawable()).stop();
        }
    }
}
