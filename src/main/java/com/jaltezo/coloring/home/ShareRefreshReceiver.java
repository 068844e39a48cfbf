/*
 * Reloads the share preview whenever a broadcast arrives, whatever the intent holds, bypassing
 * Picasso's memory cache so the file is read again.
 */
package com.jaltezo.coloring.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

class ShareRefreshReceiver extends BroadcastReceiver {

    final ShareActivity activity;

    ShareRefreshReceiver(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Picasso.with(activity).load(activity.coloringItem.getSharePngUri()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(activity.previewImage);
    }
}
