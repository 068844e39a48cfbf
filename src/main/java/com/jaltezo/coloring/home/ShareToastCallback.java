/*
 * Shows a short completion toast when the OptManager flow finishes, after the base class's own
 * onComplete handling.
 */
package com.jaltezo.coloring.home;

import android.widget.Toast;

import com.jaltezo.coloring.R;

import me.bestapp.opt.api.OptCallback;

class ShareToastCallback extends OptCallback {

    final ShareActivity activity;

    ShareToastCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        Toast.makeText(activity.getBaseContext(), R.string.opt_complete, Toast.LENGTH_SHORT).show();
    }
}
