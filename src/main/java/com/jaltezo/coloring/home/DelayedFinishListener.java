/*
 * Closes EditActivity 500 ms after any result, success or not, by posting FinishRunnable on a
 * Handler tied to the calling thread's Looper.
 */
package com.jaltezo.coloring.home;

import android.os.Handler;

import com.jaltezo.coloring.coloring.ResultCallback;

class DelayedFinishListener implements ResultCallback {

    final EditActivity activity;

    DelayedFinishListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        Handler handler = new Handler();
        handler.postDelayed(new FinishRunnable(this), 500);
    }
}
