package com.jaltezo.coloring.home;

import android.view.View;

import com.facebook.AccessToken;
import com.facebook.login.aa;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

class ShareDradenexClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareDradenexClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "share_dradenex");
        // Shares directly only when AccessToken.a() is non-null and publish permissions are held.
        // Otherwise it makes the same permission request.
        if (AccessToken.a() != null) {
            if (activity.hasPublishPermissions()) {
                activity.shareToDradenex();
            } else {
                aa.c().b(activity, Arrays.asList(ShareActivity.FACEBOOK_PERMISSIONS));
            }
        } else {
            aa.c().b(activity, Arrays.asList(ShareActivity.FACEBOOK_PERMISSIONS));
        }
    }
}
