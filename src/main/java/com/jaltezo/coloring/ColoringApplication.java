/*
 * Sets up shared app state when the process starts: it fills the static singleton, starts the
 * Facebook SDK where the API level allows, picks storage folders and copies them into
 * ColoringWork's static fields, and in the main process only, sets up the template library and
 * binds PublishService. It also builds a Picasso loader on its own thread pool and opens the
 * package-named SharedPreferences that the typed getters and setters wrap. The preference helpers
 * and getImageLoader depend on onCreate having run, and publishService stays null until the bind
 * completes.
 */
package com.jaltezo.coloring;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.facebook.FacebookSdk;
import com.jaltezo.coloring.coloring.ColoringWork;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.IdeaImgItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.bestapp.opt.api.OptManager;

public class ColoringApplication extends Application implements ServiceConnection {
	/**
	 * Assigned first thing in onCreate, before super.onCreate, so getInstance returns null only
	 * before the Application is created.
	 */
	private static ColoringApplication instance;
	
	/**
	 * Null until onServiceConnected runs; in any process other than the main one the service is
	 * never bound, so it stays null there.
	 */
	private PublishService publishService; 
	private Picasso imageLoader;
	/**
	 * Three worker threads handed to Picasso as its download executor in onCreate.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * Null until onCreate assigns it; every preference getter and setter dereferences it, so
	 * calling one earlier throws NullPointerException.
	 */
	private SharedPreferences prefs = null;
	private List<IdeaImgItem> ideaImgItems;

	public static ColoringApplication getInstance() {
		return instance;
	}
	
	/**
	 * Filled by initAppDir and initPicsDir during onCreate and null before then.
	 */
	public static String appDir;
	public static String picsDir;
	
	/**
	 * Tries external storage first; if mkdirs leaves no directory there, for example when storage
	 * is missing or not writable, it falls back to the same folder name under the app's private
	 * files directory.
	 */
	private void initAppDir() {
		appDir = Environment.getExternalStorageDirectory().getPath() + 
				File.separator + "dradenex";
		File destFileDir = new File(appDir);
		destFileDir.mkdirs();
		if(!destFileDir.isDirectory()) {
			appDir = getFilesDir().getPath() + File.separator + "dradenex";
			destFileDir = new File(appDir);
			destFileDir.mkdirs();
		}
		destFileDir = new File(appDir);
		destFileDir.mkdirs();
	}
	/**
	 * Must run after initAppDir, since the first choice is built on appDir; the fallback always
	 * sits under the private files directory, even if appDir ended up on external storage.
	 */
	private void initPicsDir() {
		picsDir = appDir + File.separator + "pics";
		File destFileDir = new File(picsDir);
		destFileDir.mkdirs();
		if(!destFileDir.isDirectory()) {
			picsDir = getFilesDir().getPath() + File.separator + "dradenex" + File.separator + "pics";
			destFileDir = new File(picsDir);
			destFileDir.mkdirs();
		}
	}	

	public void onCreate() {
		instance = this;
		super.onCreate();
		
		// Catching Throwable lets startup go on if SDK setup fails for any reason.
		try {
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
				FacebookSdk.sdkInitialize(getApplicationContext());
		} catch (Throwable e) {				
		}
		
		// Order matters: picsDir is derived from appDir, and both must be set before they are
		// copied into ColoringWork.
		initAppDir();
		initPicsDir();
		ColoringWork.WORK_SAVE_DIR = appDir;
		ColoringWork.SAVE_PNG_DIR = picsDir;
		com.dradenex.coloring2.PaintingSnapshotManager.init(this);
		
		// Only the process whose name equals the package name sets up templates and binds the
		// service; extra processes of the app skip both.
		if(isMainProcess()) {
			TemplateLibrary.init(this);
			bindService(new Intent(this, PublishService.class), this, Context.BIND_AUTO_CREATE);
		}
		
		imageLoader = new Picasso.Builder(this).executor(executor).build();

		// The file is named after the package and opened in multi-process mode, matching the app's
		// use of more than one process.
		prefs = getSharedPreferences(getPackageName(), MODE_MULTI_PROCESS);
		
		OptManager.getInstance().init(this);
	}

	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The cast holds because PublishService.onBind returns a PublishBinder.
		publishService = ((PublishBinder)binder).getService();
	}

	public void onServiceDisconnected(ComponentName name) {
	}
	
	public String getStringOrNull(String key) {
		return prefs.getString(key, null);
	}
	
	public boolean getBoolOrFalse(String key) {
		return prefs.getBoolean(key, false);
	}
	
	public int getIntOrZero(String key) {
		return prefs.getInt(key, 0);
	}
	
	public String getStringPref(String key, String defValue) {
		return prefs.getString(key, defValue);
	}
	
	public int getIntPref(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}
	
	public boolean getBoolPref(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}
	
	public void setIntPref(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit writes to disk synchronously before returning, so a value set here is readable
		// right after.
		editor.commit();
	}

	public void setStringPref(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public void setBoolPref(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public String getAccessToken() {
		return getStringOrNull("access_token");
	}
	public boolean isShowComment() {
		return getBoolPref("show_comment", false);
	}
	public boolean isShowLikeOnFb() {
		return getBoolPref("show_like_on_fb", false);
	}
	public boolean isShowColorTip() {
		// Defaults to true, unlike the other flags, so the tip shows until it is turned off.
		return getBoolPref("show_color_tip_view", true);
	}
	
	public void setShowColorTip(boolean show) {
		setBoolPref("show_color_tip_view", show);
	}
	public void setAccessToken(String accessToken){
		setStringPref("access_token", accessToken);
	}
	public void setShowComment(boolean show) {
		setBoolPref("show_comment", show);
	}
	public void setShowLikeOnFb(boolean show) {
		setBoolPref("show_like_on_fb", show);
	}

	/**
	 * Walks the running-process list for a matching pid; returns null when the list is null or no
	 * entry matches.
	 */
	public static String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		if (processInfos != null) {
			for (ActivityManager.RunningAppProcessInfo pi : processInfos) {
				if (pi.pid == pid)
					return pi.processName;
			}
		}
		return null;
	}
	public PublishService getPublishService() {
		return publishService;
	}
	public boolean isMainProcess() {
		String processName = getProcessName(this, android.os.Process.myPid());
		// A name that cannot be found counts as not the main process.
		return processName != null ? processName.equals(getPackageName()) : false;
	}
	public Picasso getImageLoader() {
		return imageLoader;
	}
	public void setIdeaImgItems(List<IdeaImgItem> ideaImgItems) {
		this.ideaImgItems = ideaImgItems;
	}
	public List<IdeaImgItem> getIdeaImgItems(){
		return ideaImgItems;
	}
	
}
