/*
 * Lists recommended apps in a vertical list, reading them as JSON from the online config key
 * recommend_app or from a built-in fallback string. onCreate builds the views, shows the progress
 * bar, then parses the list into the adapter synchronously and hides the loading views. Ads are
 * attached here, but unlike the idea screens no banner is requested. The menu reused from the
 * detail screen provides a gift item that asks for an interstitial ad.
 */
package com.jaltezo.coloring.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.jaltezo.coloring.R;
import com.jaltezo.util.SpacingItemDecoration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.List;

import me.bestapp.opt.api.AdManager;

public class MoreActivity extends AppCompatActivity {

	private Toolbar toolbar;

	private RecyclerView recyclerView;

	private PatchAdapter adapter;

	private ProgressBar progressBar;

	private LinearLayout overlayLayout;

	private void initViews() {
		toolbar = findViewById(R.id.toolbar);
		this.setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.more_apps);

		progressBar = findViewById(R.id.progressBar);
		overlayLayout = findViewById(R.id.overlay_layout);
		recyclerView = findViewById(R.id.recyclerView);

		// A vertical, non-reversed list, one app per row.
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setHasFixedSize(true);
		// The separator dimension is read already converted to whole pixels and is used as the gap
		// between rows.
		int spacing = getResources().getDimensionPixelSize(R.dimen.seperator_height);
		recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));

		adapter = new PatchAdapter(this);
		recyclerView.setAdapter(adapter);
	}

	public void setOverlayVisible(boolean visible) {
		if (overlayLayout != null)
			overlayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setProgressVisible(boolean visible) {
		if (progressBar != null)
			progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_apps);

		initViews();
		setProgressVisible(true);
		loadRecommendApps();

		// Only attach is called here, with no banner load. detach in onDestroy undoes it.
		AdManager.getInstance().attach(this);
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
				AdManager.getInstance().loadInterstitialAd(this, new MoreNoNetworkCallback(this));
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
	}

	/**
	 * TextUtils.isEmpty treats null and empty alike, so a missing key and a blank value both fall
	 * back to the built-in list.
	 */
	public void loadRecommendApps() {
		String json = OnlineConfigAgent.getInstance().getConfigParams(this, "recommend_app");
		// Built-in list used when no online config is available
		if (TextUtils.isEmpty(json))
			json = "[{\"name\":\"Mandalas Coloring\",\"imageUrl\":\"file:///android_asset/icon/cf3.png\",\"packageName\":\"com.examplestudio.mandalas.coloring\",\"descript\":\"Including 100+ mandalas illustrations.\"},\n{\"name\":\"Coloring Book\",\"imageUrl\":\"file:///android_asset/icon/icon_cf2.png\",\"packageName\":\"com.examplestudio.coloring\",\"descript\":\"100+ beautiful illustrations and it is ALL FREE!\"},\n{\"name\":\"Coloring Games\",\"imageUrl\":\"file:///android_asset/icon/icon_cfp.png\",\"packageName\":\"com.sampleapps.coloring\",\"descript\":\"Including garden, seaworld and other 12 albums.\"}\n]";
		Gson gson = new Gson();
		// The token supplies the element type for Gson. A malformed online value makes fromJson
		// throw JsonSyntaxException, which is not caught here.
		List content = gson.fromJson(json, new PatchListToken(this).getType());
		adapter.setPatches(content);
		// Both loading views are hidden only after the adapter has its list.
		setProgressVisible(false);
		setOverlayVisible(false);
	}
}
