/*
 * Opens the share screen 500 ms after any result, success or not, by posting ShareStartRunnable on
 * a Handler tied to the calling thread's Looper.
 */
package com.jaltezo.coloring.home;

import android.os.Handler;

import com.jaltezo.coloring.coloring.ResultCallback;

class DelayedShareListener implements ResultCallback {

    final EditActivity activity;

    DelayedShareListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        Handler handler = new Handler();
        handler.postDelayed(new ShareStartRunnable(this), 500);
    }
}
