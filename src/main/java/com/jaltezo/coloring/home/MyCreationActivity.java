/*
 * Lists the user's creations in a vertical list, with a share popup, a rating dialog and a gift
 * action that requests an interstitial ad. onCreate fetches the favorites book from
 * TemplateLibrary before initViews creates the adapter. onResume calls notifyDataSetChanged so
 * every row is rebound when the screen returns. Back first closes an open share popup and only
 * then leaves the screen.
 */
package com.jaltezo.coloring.home;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import com.jaltezo.coloring.R;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.Book;
import com.umeng.analytics.MobclickAgent;

import me.bestapp.opt.api.AdManager;

public class MyCreationActivity extends AppCompatActivity {

	private Toolbar toolbar;

	private RecyclerView recyclerView;

	Book favoritesBook;
	CreationAdapter adapter;

	private void initViews() {
		toolbar = findViewById(R.id.toolbar);
		this.setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.mycreation_title);

		recyclerView = findViewById(R.id.recyclerView);

		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setHasFixedSize(true);

		adapter = new CreationAdapter(this);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Same pattern as the other rating dialog: the custom layout is set after show(), and the
	 * buttons are wired to this screen's listeners, which get the dialog so they can close it.
	 */
	private void showRateDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_rating);
		dialog.getWindow().findViewById(R.id.rating_cancel_btn)
				.setOnClickListener(new CancelDialogClickListener(this, dialog));
		dialog.getWindow().findViewById(R.id.rating_ok_btn).setOnClickListener(new RateClickListener(this, dialog));
	}

	private ShareMenuPopup popupWindow;

	/**
	 * The popup is stored so onBackPressed can close it; the cast throws ClassCastException for
	 * any PopupWindow that is not a ShareMenuPopup. NO_GRAVITY with offsets 0, 0 places it at the
	 * window's top-left corner.
	 */
	public void showPopup(View view, PopupWindow popupWindow) {
		this.popupWindow = (ShareMenuPopup) popupWindow;
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
	}

	@Override
	public void onBackPressed() {
		// While the popup is showing, back only dismisses it; the next back press runs the default
		// handling.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		this.favoritesBook = TemplateLibrary.getInstance().getFavoritesBook();
		initViews();
		AdManager.getInstance().attach(this);
		AdManager.getInstance().loadBannerAd(this, null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_creation, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		AdManager.getInstance().detach(this);

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_rate:
				MobclickAgent.onEvent(this, "rate_btn");
				showRateDialog();
				break;
			case R.id.action_gift:
				MobclickAgent.onEvent(this, "gift_btn");
				AdManager.getInstance().loadInterstitialAd(this, new MyCreationNoNetworkCallback(this));
				break;
			case android.R.id.home:
				finish();
				break;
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

		// notifyDataSetChanged rebinds every row, so changes made on other screens show when the
		// user returns.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

}
