/*
 * Home screen: a horizontal paging carousel of books whose title switcher follows the current
 * page. The adapter, the scroll, page and layout listeners, and the two side buttons all receive
 * this activity. The back key goes through handleBack, which shows the rate dialog until the
 * application's comment flag is set and finishes otherwise. onResume consumes two one-shot flags
 * on the shared TemplateLibrary, scrolling or refreshing and then clearing each. Both entering and
 * leaving use the same slide-in and slide-out animations.
 */
package com.jaltezo.coloring.home;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextSwitcher;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.umeng.analytics.MobclickAgent;

import me.bestapp.opt.api.AdManager;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class HomeActivity extends AppCompatActivity {

    RecyclerViewPager pager;

    HomeAdapter adapter;
    TextSwitcher titleSwitcher;
    private View prevButton;
    private View nextButton;

    private int position = 0;

    /**
     * Kept in a field and added to the pager in onCreate.
     */
    private RecyclerView.OnScrollListener scrollListener = new CarouselScrollListener(this);

    /**
     * While the application's comment flag is false, back shows the rate dialog instead of
     * leaving; once it is true, back finishes directly.
     */
    private void handleBack () {

        if(!ColoringApplication.getInstance().isShowComment()) {
            showExitDialog();
        }else {
            finish();
        }
    }



    private void showExitDialog() {

        // Uses the same rate layout as the detail screen, and cannot be dismissed by back or
        // outside taps; each button's listener is given the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.fragment_rate);


        View dismissButton = window.findViewById(R.id.dismiss);
        dismissButton.setOnClickListener(new HomeDismissListener(this, dialog));


        View rateButton = window.findViewById(R.id.rate_now);
        rateButton.setOnClickListener(new HomeRateListener(this,dialog ));
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() to replace the default exit transition.
        overridePendingTransition(R.anim.pull_in_from_left, R.anim.push_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before the content view, so the entry uses the same animations as finish.
        overridePendingTransition(R.anim.pull_in_from_left, R.anim.push_out_to_right);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        pager = findViewById(R.id.pager);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        titleSwitcher = findViewById(R.id.text_switcher);
        titleSwitcher.setFactory(new TextViewFactory(this));
        // getDimension returns a float, truncated here to whole pixels, and applied equally to the
        // left and right edges.
        int dimensionPixelSize = (int) getResources().getDimension(R.dimen.pager_padding);
        pager.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        pager.addOnScrollListener(scrollListener);
        pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new HomeAdapter(this, this);
        pager.setHasFixedSize(true);
        pager.setAdapter(adapter);
        pager.addOnPageChangedListener(new PageChangeListener(this));

        // The first book's title is set directly; the check leaves the title blank when there are
        // no categories or no books.
        if(adapter.categories != null && adapter.categories.getBookCount() > 0)
            titleSwitcher.setText(adapter.categories.getBook(0).title);

        // The overscroll effect is set up only from API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            OverScrollDecoratorHelper.setUpOverScroll(pager, 1);
        }

        // Layout change listeners need API 11.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            pager.addOnLayoutChangeListener(new CarouselLayoutListener(this));
        }

        prevButton.setOnClickListener(new MyCreationClickListener(this));

        nextButton.setOnClickListener(new MoreClickListener(this));

        AdManager.getInstance().attach(this);

    }

    @Override
    public void onDestroy() {
        AdManager.getInstance().detach(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to handleBack, and super is not called, so the default back action never
        // runs from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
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
        // Each flag is acted on once and then cleared. After a scan, the carousel jumps to
        // position 1; after a template change, every page is rebound.
        if(TemplateLibrary.getInstance().scanned) {
            pager.scrollToPosition(1);
            TemplateLibrary.getInstance().scanned = false;
        }
        if(TemplateLibrary.getInstance().templatesChanged) {
            adapter.notifyDataSetChanged();
            TemplateLibrary.getInstance().templatesChanged = false;

        }
    }
}
