/*
 * Receives the Facebook login result for sharing: success goes straight to shareToDradenex, while
 * cancel and error both show a long snackbar whose retry action requests publish permissions
 * again.
 */
package com.jaltezo.coloring.home;

import android.support.design.widget.Snackbar;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.jaltezo.coloring.R;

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

    private void showRetrySnackbar() {
        // A failure to build or show the snackbar, such as a null rootView, is caught and dropped.
        try {
            Snackbar.make(activity.rootView, R.string.share_login_cancel, Snackbar.LENGTH_LONG).setAction(R.string.share_login_retry, new SnackbarRetryListener(this)).show();
        } catch (Exception ignored) {
        }
    }
}
