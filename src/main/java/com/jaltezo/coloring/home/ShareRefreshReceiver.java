package com.jaltezo.coloring.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.squareup.a.aj;
import com.squareup.a.ao;

class ShareRefreshReceiver extends BroadcastReceiver {

    final ShareActivity activity;

    ShareRefreshReceiver(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Same uncached preview reload as ShareRefreshListener. The context and intent are not
        // consulted.
        ao.a(activity).a(activity.coloringItem.getSharePngUri()).a(aj.NO_CACHE, aj.NO_STORE).a(activity.previewImage);
    }
}
