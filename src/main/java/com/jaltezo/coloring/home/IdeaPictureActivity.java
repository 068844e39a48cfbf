/*
 * Shows a two-column grid for a single idea whose address arrives in the launching intent under
 * IDEA_URI_KEY_NAME. A serialized ColoringItem is also read from the intent under
 * TemplateLibrary.PAGE. onCreate reads both extras, builds the views, shows the progress bar and
 * starts a download whose result goes to a callback built around this activity. setProgressVisible
 * and setOverlayVisible are public, so code outside this class can hide the loading views.
 */
package com.jaltezo.coloring.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltezo.coloring.R;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.DisplayUtils;
import com.jaltezo.util.DownloadHelper;
import com.jaltezo.util.GridSpacingItemDecoration;
import com.umeng.analytics.MobclickAgent;

import me.bestapp.opt.api.AdManager;

public class IdeaPictureActivity extends AppCompatActivity {

	private Toolbar toolbar;

	private RecyclerView recyclerView;
	private com.jaltezo.util.ColoringItem ideaItem;

	String ideaUri;

	IdeaPictureAdapter adapter;
	private TextView messageText;

	private void initViews() {
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.menu_idea);

		progressBar = findViewById(R.id.progressBar);
		overlayLayout = findViewById(R.id.overlay_layout);
		messageText = findViewById(R.id.message_text);
		// The overlay's message view shows a fixed label while the grid loads.
		messageText.setText(R.string.label_idea);
		recyclerView = findViewById(R.id.recyclerView);

		recyclerView.setHasFixedSize(true);
		// 16 dp becomes pixels for the screen density. The decoration's span count of 2 matches
		// the two-column layout manager.
		int spacing = DisplayUtils.dpToPx(this, 16.0F);
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new IdeaPictureAdapter(this);
		recyclerView.setAdapter(adapter);
	}

	private ProgressBar progressBar;

	private RelativeLayout overlayLayout;

	/**
	 * Both setters do nothing until initViews has assigned their views.
	 */
	public void setProgressVisible(boolean visible) {
		if (progressBar != null)
			progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOverlayVisible(boolean visible) {
		if (overlayLayout != null)
			overlayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Intent extra key under which the launching code passes the address that loadPicture
	 * downloads.
	 */
	public static String IDEA_URI_KEY_NAME = "IDEA_URI_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// getSerializableExtra returns null when no item was passed, and the cast accepts null.
		ideaItem = (com.jaltezo.util.ColoringItem) getIntent().getSerializableExtra(TemplateLibrary.PAGE);
		ideaUri = getIntent().getStringExtra(IDEA_URI_KEY_NAME);

		initViews();
		setProgressVisible(true);
		loadPicture();

		AdManager.getInstance().attach(this);
		AdManager.getInstance().loadBannerAd(this, null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.idea_detail, menu);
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
			case R.id.action_gift:
				MobclickAgent.onEvent(this, "gift_btn");
				AdManager.getInstance().loadInterstitialAd(this, new IdeaPictureNoNetworkCallback(this));
				break;
			case android.R.id.home:
				finish();
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	public void loadPicture() {
		// ideaUri must be non-null here; if the extra was missing, toString() throws
		// NullPointerException.
		DownloadHelper.download(ideaUri.toString(), new IdeaListCallback(this));
	}

}
