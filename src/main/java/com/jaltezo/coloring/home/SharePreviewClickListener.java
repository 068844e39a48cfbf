/*
 * Tapping the preview sends the share PNG to the app named by its ShareTarget, with the same call
 * and arguments as ShareImageClickListener.
 */
package com.jaltezo.coloring.home;

import android.net.Uri;
import android.view.View;

import com.jaltezo.util.DisplayUtils;
import com.jaltezo.util.ShareTarget;

class SharePreviewClickListener implements View.OnClickListener {

    final ShareTarget target;
    final ShareActivity activity;

    SharePreviewClickListener(ShareActivity activity, ShareTarget target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        DisplayUtils.shareToApp(activity, Uri.parse(activity.coloringItem.getSharePngUri()), target.getPackageName(), target.getClassName());
    }
}
