/*
 * Lets the user preview a page with a border style, a vignette and a colour filter, then save the
 * result. initViews sizes a square preview, loads the page into it, and sets up the border radio
 * group, the vignette toggle and a horizontal list of filters built from two parallel string
 * arrays. applyFilter reads the current state of all three controls and pushes it into the preview
 * together, so each control's listener can refresh the whole preview. The OK action saves the
 * preview bitmap asynchronously to the page's share path and returns RESULT_OK.
 */
package com.jaltezo.coloring.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.jaltezo.coloring.R;
import com.jaltezo.coloring.coloring.ColoringWork;
import com.jaltezo.coloring.coloring.FilterAdapter;
import com.jaltezo.coloring.coloring.FilterEffects;
import com.jaltezo.coloring.coloring.FilterPreviewView;
import com.jaltezo.ui.FilterRadioButton;
import com.jaltezo.util.ColoringItem;
import com.jaltezo.util.DisplayUtils;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import me.bestapp.opt.api.AdManager;

public class FilterActivity extends AppCompatActivity {

    private FilterPreviewView previewView;
    private RadioGroup styleGroup;
    private Toolbar toolbar;
    ColoringItem page;
    private FilterRadioButton normalRadio;
    private FilterRadioButton thinRadio;
    private FilterRadioButton thickRadio;
    View vignetteButton;
    private FilterAdapter filterAdapter;
    private RecyclerView filterList;

    private void initViews() {
        toolbar = findViewById(R.id.mToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);
        // The page comes from the intent extra and is the page the preview loads and the OK action
        // saves for.
        page = (ColoringItem) getIntent().getSerializableExtra(TemplateLibrary.PAGE);
        previewView = findViewById(R.id.preview);
        View previewContainer = findViewById(R.id.preview_container);
        // Side of the square preview: the smaller of two-thirds of the screen width and half its
        // height. A 1080x1920 screen gives min(720, 960) = 720 pixels.
        int minSize = Math.min(DisplayUtils.getScreenWidth(this) * 2 / 3, DisplayUtils.getScreenHeight(this) / 2);
        ViewGroup.LayoutParams params = previewContainer.getLayoutParams();
        params.width = minSize;
        params.height = minSize;
        previewContainer.setLayoutParams(params);

        previewView.loadPreview(page);
        styleGroup = findViewById(R.id.style_group);

        normalRadio = findViewById(R.id.border_none);
        thinRadio = findViewById(R.id.border_thin);
        thickRadio = findViewById(R.id.border_thick);
        vignetteButton = findViewById(R.id.vignette_control);
        // The initial check is made before the listener is attached, so it does not trigger a
        // refresh.
        styleGroup.check(R.id.border_none);
        styleGroup.setOnCheckedChangeListener(new FilterCheckedChangeListener(this));
        vignetteButton.setOnClickListener(new FilterToggleListener(this));


        filterList = findViewById(R.id.filters);

        // One item per entry in filter_names, built by createFilterItems.
        List<FilterEffects> itemList = createFilterItems();
        filterAdapter = new FilterAdapter(this, itemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterList.setLayoutManager(linearLayoutManager);
        filterList.setHasFixedSize(true);
        filterList.setAdapter(filterAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        initViews();
        AdManager.getInstance().attach(this);

        AdManager.getInstance().loadInterstitialAd(this, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_filter, menu);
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

        if (id == R.id.ok) {
            // The bitmap is taken and then detached from the preview before the asynchronous save,
            // so the view no longer holds it.
            Bitmap bitmap = previewView.getPreviewBmp();
            previewView.setPreviewBmp(null);
            ColoringWork.savePngAsync(bitmap, page.getSharePngPath(), Bitmap.CompressFormat.PNG, true, new FilterRefreshListener(this));
            // The result is set before finish so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        } else if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * names and displayImages are read by the same index, so filter_previews needs at least as
     * many entries as filter_names. An entry with a preview name gets an asset URL under filter/.
     * An empty entry gets no image and an 80 dp minimum width instead. Every item shares the same
     * kind of click listener.
     */
    public List<FilterEffects> createFilterItems() {

        List<FilterEffects> list = new LinkedList<>();
        String[] names = getResources().getStringArray(R.array.filter_names);
        String[] displayImages = getResources().getStringArray(R.array.filter_previews);
        int i = 0;
        for (String name : names) {
            FilterEffects item = new FilterEffects();
            item.filterName = name;
            if (!TextUtils.isEmpty(displayImages[i])) {
                item.imageUrl = "file:///android_asset/filter/" + displayImages[i];
            } else {
                item.minWidth = DisplayUtils.dpToPx(this, 80.0F);
            }
            item.clickListener = new FilterRefreshClickListener(this);
            i++;
            list.add(item);
        }
        return list;

    }

    public void applyFilter() {
        // Border style code: none is 0, thin is 1, thick is 2; thick is checked last, so it wins.
        int style = thinRadio.isChecked() ? 1 : 0;
        style = thickRadio.isChecked() ? 2 : style;
        FilterEffects item = filterAdapter.getSelectedItem();
        previewView.setBorderStyle(style);
        previewView.setFilterItem(item);
        // The vignette button's selected state acts as an on or off toggle.
        previewView.setVignette(vignetteButton.isSelected());
        // Runs after all three settings are applied, so the preview redraws once with all of them.
        previewView.updatePreview();

    }
}
