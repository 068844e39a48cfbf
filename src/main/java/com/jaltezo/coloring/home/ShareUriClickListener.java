/*
 * Opens a general share of the share PNG through DisplayUtils.shareImage, with no fixed target
 * app, unlike ShareImageClickListener.
 */
package com.jaltezo.coloring.home;

import android.net.Uri;
import android.view.View;

import com.jaltezo.util.DisplayUtils;

class ShareUriClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareUriClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DisplayUtils.shareImage(activity, Uri.parse(activity.coloringItem.getSharePngUri()));
    }
}
