package com.jaltezo.coloring.home;

import android.support.design.widget.Snackbar;

import com.facebook.ac;
import com.facebook.login.ah;
import com.facebook.z;

/**
 * A result goes straight on to sharing. The two other callbacks both offer the same retry
 * snackbar.
 */
class ShareLoginCallback implements z<ah> {

    final ShareActivity activity;

    ShareLoginCallback(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void a(ah result) {
        activity.shareToDradenex();
    }

    @Override
    public void a() {
        showRetrySnackbar();
    }

    @Override
    public void a(ac error) {
        showRetrySnackbar();
    }

    /**
     * Exceptions are swallowed, so a snackbar that cannot be shown leaves the screen as it was.
     */
    private void showRetrySnackbar() {
        try {
            Snackbar.make(activity.rootView, 2131099791, 0).setAction(2131099790, new SnackbarRetryListener(this)).show();
        } catch (Exception ignored) {
        }
    }
}
