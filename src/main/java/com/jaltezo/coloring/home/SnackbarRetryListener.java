package com.jaltezo.coloring.home;

import android.view.View;

import com.facebook.login.LoginManager;

import java.util.Arrays;

/**
 * The retry makes the same request ShareDradenexClickListener makes, with the same permission
 * list.
 */
class SnackbarRetryListener implements View.OnClickListener {

    final ShareLoginCallback callback;

    SnackbarRetryListener(ShareLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().logInWithPublishPermissions(callback.activity, Arrays.asList(ShareActivity.FACEBOOK_PERMISSIONS));
    }
}
