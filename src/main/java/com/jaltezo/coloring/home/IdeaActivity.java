/*
 * Shows a two-column grid of idea images that are parsed from the bundled asset allidea.json. The
 * action bar also offers a rating dialog and a recommended app. onCreate builds the views, shows
 * the progress bar and calls loadIdeas. loadIdeas parses the asset only while the application
 * object holds no list, so later visits reuse the stored list, then hands that list to the adapter
 * and hides the loading views. Ad handling is attached in onCreate and detached in onDestroy, and
 * the analytics agent is told of every pause and resume.
 */
package com.jaltezo.coloring.home;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.util.DisplayUtils;
import com.jaltezo.util.GridSpacingItemDecoration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.List;

import me.bestapp.opt.api.AdManager;

public class IdeaActivity extends AppCompatActivity {

	private Toolbar toolbar;

	private RecyclerView recyclerView;

	private IdeaAdapter adapter;

	/**
	 * The dialog cannot be dismissed by touching outside it or pressing back. The custom layout is
	 * set on the window only after show(), once the dialog has built its own content, and both
	 * buttons are then looked up in that layout. Each listener receives the dialog so it can close
	 * it.
	 */
	private void showRateDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_rating);
		dialog.getWindow().findViewById(R.id.rating_cancel_btn)
				.setOnClickListener(new IdeaCancelDialogClickListener(this, dialog));
		dialog.getWindow().findViewById(R.id.rating_ok_btn).setOnClickListener(new IdeaRateClickListener(this, dialog));
	}

	/**
	 * Each of the three values comes from online config and falls back to a string resource when
	 * the remote value is null or empty. If the package is already installed, its launch intent is
	 * started; otherwise a cancelable dialog offers the app, and the positive callback gets the
	 * package name.
	 */
	private void showMoreApps() {
		String title = OnlineConfigAgent.getInstance().getConfigParams(this, "recommend_app_title");
		if (TextUtils.isEmpty(title)) {
			title = getString(R.string.recommend_app_title);
		}
		String desc = OnlineConfigAgent.getInstance().getConfigParams(this, "recommend_app_desc");
		if (TextUtils.isEmpty(desc)) {
			desc = getString(R.string.recommend_app_desc);
		}
		String pkgName = OnlineConfigAgent.getInstance().getConfigParams(this, "recommend_app_pname");
		if (TextUtils.isEmpty(pkgName)) {
			pkgName = getString(R.string.recommend_app_pname);
		}

		if (DisplayUtils.isAppInstalled(this, pkgName)) {
			startActivity(getPackageManager().getLaunchIntentForPackage(pkgName));
		} else {
			MaterialDialog dialog = new MaterialDialog.Builder(this).titleGravity(GravityEnum.CENTER).title(title).content(desc)
					.positiveText(R.string.dlg_ok).cancelable(true).onPositive(new RecommendAppPositiveCallback(this, pkgName))
					.negativeText(R.string.dlg_cancel).onNegative(new RecommendAppNegativeCallback(this)).build();
			// The animation style is set on the built dialog's window before show(), so it applies
			// when the dialog first appears.
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			dialog.show();
		}
	}

	private ProgressBar progressBar;

	private RelativeLayout overlayLayout;

	private void initViews() {
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.menu_idea);

		progressBar = findViewById(R.id.progressBar);
		overlayLayout = findViewById(R.id.overlay_layout);
		recyclerView = findViewById(R.id.recyclerView);

		// Item changes never resize the list itself, so the RecyclerView can skip re-measuring on
		// adapter updates.
		recyclerView.setHasFixedSize(true);
		// Converts 16 dp to pixels for the current density, e.g. 32 px at density 2.0. The
		// decoration's span count of 2 matches the layout manager's two columns below.
		int spacing = DisplayUtils.dpToPx(this, 16.0F);
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new IdeaAdapter(this);
		recyclerView.setAdapter(adapter);
	}

	private void closeActivity() {
		finish();
	}

	/**
	 * The null check makes this a no-op before initViews has found the view. GONE also removes the
	 * view from layout, not just from sight.
	 */
	public void setProgressVisible(boolean visible) {
		if (progressBar != null)
			progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOverlayVisible(boolean visible) {
		if (overlayLayout != null)
			overlayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This layout must contain every id that initViews looks up: toolbar, progressBar,
		// overlay_layout and recyclerView.
		setContentView(R.layout.activity_main);

		initViews();
		// loadIdeas hides the progress bar again once the adapter has data. If loading throws, the
		// bar stays visible.
		setProgressVisible(true);
		loadIdeas();

		// attach here pairs with detach in onDestroy.
		AdManager.getInstance().attach(this);
		AdManager.getInstance().loadBannerAd(this, null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.idea, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		AdManager.getInstance().detach(this);

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and returns false. Every other key goes to the default
		// handling.
		boolean result = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Is triggered when the Back button (on your Android
				// device) is pressed.
				closeActivity();
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item logs an analytics event before acting. The return value still comes
		// from super for every item.
		switch (item.getItemId()) {
			case R.id.action_rate:
				MobclickAgent.onEvent(this, "rate_btn");
				showRateDialog();
				break;
			case R.id.action_more:
				MobclickAgent.onEvent(this, "more_btn");
				showMoreApps();
				break;
			case android.R.id.home:
				closeActivity();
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
	}

	/**
	 * The TypeToken subclass supplies the full generic list type Gson needs, which a plain List
	 * class cannot carry. Any exception, such as a missing asset or malformed JSON, is caught with
	 * no action, so the adapter keeps its old data and the progress and overlay views stay
	 * visible.
	 */
	public void loadIdeas() {
		try {
			if (ColoringApplication.getInstance().getIdeaImgItems() == null) {
				String json = DisplayUtils.readString(getAssets().open("allidea.json"));
				Gson gson = new Gson();
				List content = gson.fromJson(json, new IdeaListTypeToken(this).getType());
				ColoringApplication.getInstance().setIdeaImgItems(content);
			}
			adapter.setIdeas(ColoringApplication.getInstance().getIdeaImgItems());
			setProgressVisible(false);
			setOverlayVisible(false);
		} catch (Exception e) {
		}
	}
}
