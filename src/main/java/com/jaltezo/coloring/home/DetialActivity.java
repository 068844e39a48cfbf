/*
 * Shows the list of pictures for one book, chosen by the book title passed in the launching
 * intent. onCreate looks the title up in the shared TemplateLibrary. If a book is found, the list
 * adapter is set at once. If no book is found but a category name was passed, a background
 * LoadPictureTask is started with that category name instead. The back key first closes any share
 * popup, then goes through navigateBack, which reopens HomeActivity only when the screen was
 * opened with a category. Ads are attached in onCreate and detached in onDestroy.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import com.jaltezo.coloring.R;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.Book;
import com.umeng.analytics.MobclickAgent;

import me.bestapp.opt.api.AdManager;

public class DetialActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    BaseColoringAdapter adapter;
    /**
     * Process-wide library instance that onCreate searches by title.
     */
    TemplateLibrary library = TemplateLibrary.getInstance();
    /**
     * Stays null when the title extra is empty or no book matches it; onCreate uses that to choose
     * how the list is filled.
     */
    Book book;
    /**
     * A non-empty value means the screen was opened for a category; navigateBack then starts
     * HomeActivity before finishing.
     */
    private String categoryName;
    /**
     * Last popup passed to showPopupWindow, kept so that onBackPressed can close it.
     */
    private ShareMenuPopup popupWindow;

    /**
     * onCreate calls this only when the book was resolved; it also installs the adapter on the
     * list, which until then has none.
     */
    final void initAdapter() {
        adapter = new PictureListAdapter(this,this);
        recyclerView.setAdapter(adapter);
    }

    private void showRateDialog() {

        // Not cancellable, so back presses and outside taps don't close it; each button's listener
        // is given the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        // The layout is set on the window after show(), so it replaces the content the dialog sets
        // up when first shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.fragment_rate);


        View dismissButton = window.findViewById(R.id.dismiss);
        dismissButton.setOnClickListener(new DetailDismissListener(this, dialog));


        View rateButton = window.findViewById(R.id.rate_now);
        rateButton.setOnClickListener(new DetailRateListener(this, dialog));
    }

    public void showPopupWindow(PopupWindow popupWindow) {
        // Callers must pass a ShareMenuPopup, or the cast throws.
        this.popupWindow = (ShareMenuPopup) popupWindow;
        popupWindow.showAtLocation((View) findViewById(R.id.parent_layout), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Only tells the adapter that a row went away; the adapter's data must already have dropped
     * that item for the list to stay consistent.
     */
    public void selectItem(int position) {
        this.adapter.notifyItemRemoved(position);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // An open popup takes the back press; the screen is left only when no popup is showing.
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }else {
            navigateBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detial);
        // The same title also becomes the toolbar title below.
        String name = getIntent().getStringExtra(TemplateLibrary.BOOK_NAME);
        categoryName = getIntent().getStringExtra("categoryName");
        if(!TextUtils.isEmpty(name)) {
            book = library.findBookByTitle(name);
        }
        toolbar = findViewById(R.id.mToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(name);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // With no book and no category, neither branch runs and the list has no adapter.
        if(book == null && !TextUtils.isEmpty(categoryName)) {
            // From API 11, the task runs on the thread pool instead of the default serial
            // executor, so other queued tasks don't hold it up.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                new LoadPictureTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {categoryName});
            else
                new LoadPictureTask(this).execute(new String[]{categoryName});
        }else if(book != null) {
            initAdapter();
        }

        // Paired with detach in onDestroy.
        AdManager.getInstance().attach(this);

        AdManager.getInstance().loadBannerAd(this,null);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detial, menu);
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

        if(id == R.id.rate) {
            MobclickAgent.onEvent(this, "rate_btn");
            showRateDialog();
        }else if(id == R.id.more) {
            MobclickAgent.onEvent(this, "more_btn");
            startActivity(new Intent(this, MoreActivity.class));
        }else if(id == android.R.id.home) {
            navigateBack();
        }

        // Always returns the superclass result, even for items handled above.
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
        // The adapter is null when onCreate did not call initAdapter; otherwise every row is
        // redrawn each time the screen resumes.
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * With a category, HomeActivity is started and this screen finished; without one, the screen
     * just finishes.
     */
    public void navigateBack() {
        if(!TextUtils.isEmpty(categoryName)) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }else {
            finish();
        }
    }
}
