package com.jaltezo.coloring.home;

import android.support.design.widget.Snackbar;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * A result goes straight on to sharing. The two other callbacks both offer the same retry
 * snackbar.
 */
class ShareLoginCallback implements FacebookCallback<LoginResult> {

    final ShareActivity activity;

    ShareLoginCallback(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        activity.shareToDradenex();
    }

    @Override
    public void onCancel() {
        showRetrySnackbar();
    }

    @Override
    public void onError(FacebookException error) {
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
