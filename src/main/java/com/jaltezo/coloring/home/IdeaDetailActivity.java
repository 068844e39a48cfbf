/*
 * Shows one idea image at screen width, with a gift action that requests an interstitial ad. The
 * image location arrives as a string extra under IDEA_DATA_KEY. onCreate reads the extra, then
 * builds the views, then loads the image, so both ideaData and imageView are set before loadImage
 * runs. Ad handling is attached in onCreate and detached in onDestroy.
 */
package com.jaltezo.coloring.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.util.DisplayUtils;
import com.squareup.picasso.MemoryPolicy;
import com.umeng.analytics.MobclickAgent;

import me.bestapp.opt.api.AdManager;

public class IdeaDetailActivity extends AppCompatActivity {

	private Toolbar toolbar;

	private ImageView imageView;

	public static final String IDEA_DATA_KEY = "idea_data";
	private String ideaData;
	private static final String PUBLISH_ACTIONS_KEY = "publish_actions";

	/**
	 * The image is fitted inside a square one screen-width wide, e.g. 1080 by 1080 px;
	 * centerInside keeps the aspect ratio and onlyScaleDown leaves smaller images at their own
	 * size. Bypassing the memory cache on read and write, plus decoding as RGB_565 at 2 bytes per
	 * pixel instead of 4, limits memory for this large bitmap. The placeholder shows until loading
	 * finishes.
	 */
	private void loadImage() {
		int width = DisplayUtils.getScreenWidth(this);
		ColoringApplication.getInstance().getImageLoader().load(ideaData).resize(width, width).centerInside().onlyScaleDown()
				.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).placeholder(R.drawable.background_img).into(imageView);
	}

	private void initViews() {
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.menu_idea);

		imageView = findViewById(R.id.image_image);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idea_detail);

		// getStringExtra returns null when the extra is absent, and ideaData then stays null.
		if (getIntent() != null)
			ideaData = getIntent().getStringExtra(IDEA_DATA_KEY);

		initViews();
		loadImage();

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
				// The ad request gets a callback built around this activity.
				AdManager.getInstance().loadInterstitialAd(this, new IdeaDetailNoNetworkCallback(this));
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

}
