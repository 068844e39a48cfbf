/*
 * Bound service that posts an image file to a Facebook page's photos edge using the current access
 * token, run as a one-request batch in the background with a 30-second timeout. Results flow
 * through PublishCallback, which calls showNotification, and tapping that notification opens the
 * page through createFacebookIntent. cancelUpload detaches the callback and cancels the running
 * task. Only the latest upload is tracked.
 */
package com.jaltezo.coloring;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphRequestBatch;

import java.io.File;
import java.util.Arrays;

public class PublishService extends Service {
	public static final String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";
	/**
	 * Replaced by each upload call, so cancelUpload reaches only the newest upload.
	 */
	private GraphRequestAsyncTask batchTask;
	private GraphRequest uploadRequest;
	
	/**
	 * Chooses a link by probing the installed Facebook app; getPackageInfo throws when it is
	 * absent, which drops to the plain web page URL.
	 */
	public Intent createFacebookIntent(Context context) {
		Intent intent;
		final String facebookUrl = "https://www.facebook.com/Dradenex-" + FACEBOOK_PAGE_ID;
		try {
			int versionCode = context.getPackageManager()
					.getPackageInfo("com.facebook.katana", 0).versionCode;
			if (versionCode >= 3002850) { // newer versions of fb app
				Uri uri = Uri.parse("fb://facewebmodal/f?href=" + facebookUrl);
				intent = new Intent(Intent.ACTION_VIEW, uri);
			} else { // older versions of fb app
				intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("fb://page/" + FACEBOOK_PAGE_ID));
			}
		} catch (Exception e) { // fb app not installed
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(facebookUrl));
		}
		return intent;
	}
	/**
	 * Both title and text are picked from isSucceed, and the content intent opens the Facebook
	 * page in either case.
	 */
	public void showNotification(boolean isSucceed) {
		NotificationManager nm = 
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		String title;
		if(isSucceed) {
			title = getString(R.string.share_to_fb_succeed);
		} else {
			title = getString(R.string.share_to_fb_fail);
		}
		String contentText;
		if(isSucceed) {
			contentText = getString(R.string.share_to_fb_succeed_content);
		} else {
			contentText = getString(R.string.share_to_fb_fail_content);
		}
		builder.setContentTitle(title).setContentText(contentText);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
		}
		builder.setSmallIcon(R.drawable.notification_icon);
		Intent i = createFacebookIntent(ColoringApplication.getInstance());
		// Needed because the activity is started from a notification using the application context
		// rather than an activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setContentIntent(PendingIntent.getActivity(ColoringApplication.getInstance(), 0, i, 0));
		builder.setAutoCancel(true);
		builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
		// Uses a fixed id of 0, so each new result replaces the previous notification.
		nm.notify(0, builder.build());
	}
	@Override
	public IBinder onBind(Intent intent) {
		return new PublishBinder(this);
	}
	public void cancelUpload() {
		// Detaching the callback first means PublishCallback no longer receives this request's
		// results, so no notification follows; cancel(true) may interrupt the running task.
		try {
			if(uploadRequest!=null)
				uploadRequest.setCallback(null);
			if(batchTask!=null) {
				batchTask.cancel(true); 
				batchTask = null;
			}
		} catch (Exception e) {
		}
	}
	public void upload(File imageFile, GraphRequest.OnProgressCallback callback) {
		try {
			// Any exception while building or starting the request posts a failure notification at
			// once; otherwise the outcome arrives later through PublishCallback.
			uploadRequest = GraphRequest.newUploadPhotoRequest(AccessToken.getCurrentAccessToken(),
					"/" + FACEBOOK_PAGE_ID + "/photos",
					imageFile, null, null, 
					new PublishCallback(this, callback));
			final GraphRequestBatch batch = new GraphRequestBatch(
					Arrays.asList(uploadRequest));
			// Timeout is in milliseconds: 30000 ms is 30 seconds.
			batch.setTimeout(30000);
			batchTask = GraphRequest.executeBatchAsync(batch);
		} catch (Exception e) {
			showNotification(false);
		}
	}
}
