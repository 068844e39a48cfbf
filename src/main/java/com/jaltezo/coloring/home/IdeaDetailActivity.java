package com.jaltezo.coloring.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.al;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.util.DisplayUtils;
import com.squareup.a.aj;
import com.umeng.analytics.MobclickAgent;

import me.bestapp.opt.api.o;

/**
 * Shows one idea image whose source string arrives under IDEA_DATA_KEY.
 */
public class IdeaDetailActivity extends al {

	private Toolbar toolbar;

	private ImageView imageView;

	public static final String IDEA_DATA_KEY = "idea_data";
	private String ideaData;
	private static final String PUBLISH_ACTIONS_KEY = "publish_actions";

	private void loadImage() {
		// Requested as a square the width of the screen. RGB_565 uses 2 bytes per pixel instead of
		// 4 and drops alpha: at 1080 px that is 2,332,800 bytes instead of 4,665,600.
		int width = DisplayUtils.getScreenWidth(this);
		ColoringApplication.getInstance().getImageLoader().a(ideaData).b(width, width).e().f()
				.a(aj.NO_CACHE, aj.NO_STORE).a(Bitmap.Config.RGB_565).a(R.drawable.background_img).a(imageView);
	}

	private void initViews() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		this.a(toolbar);
		l().b(false);
		l().c(true);
		l().e(R.string.menu_idea);

		imageView = (ImageView) findViewById(R.id.image_image);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idea_detail);

		// ideaData stays null when the extra is absent.
		if (getIntent() != null)
			ideaData = getIntent().getStringExtra(IDEA_DATA_KEY);

		initViews();
		loadImage();

		o.a().a(this);
		o.a().a(this, null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.idea_detail, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		o.a().b(this);

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_gift:
				MobclickAgent.onEvent(this, "gift_btn");
				o.a().b(this, new IdeaDetailNoNetworkCallback(this));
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
