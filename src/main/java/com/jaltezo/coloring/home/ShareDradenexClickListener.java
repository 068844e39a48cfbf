/*
 * Shares the picture to Dradenex from the share screen, first requesting Facebook publish
 * permissions through LoginManager when there is no current access token or the token lacks them.
 */
package com.jaltezo.coloring.home;

import android.view.View;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

class ShareDradenexClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareDradenexClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The analytics event is logged on every click, before any login check.
        MobclickAgent.onEvent(activity, "share_dradenex");
        // Shares directly only when AccessToken.getCurrentAccessToken() is non-null and publish permissions are held.
        // Otherwise it makes the same permission request.
        if (AccessToken.getCurrentAccessToken() != null) {
            if (activity.hasPublishPermissions()) {
                activity.shareToDradenex();
            } else {
                LoginManager.getInstance().logInWithPublishPermissions(activity, Arrays.asList(ShareActivity.FACEBOOK_PERMISSIONS));
            }
        } else {
            LoginManager.getInstance().logInWithPublishPermissions(activity, Arrays.asList(ShareActivity.FACEBOOK_PERMISSIONS));
        }
    }
}
