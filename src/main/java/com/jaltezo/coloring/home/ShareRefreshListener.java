package com.jaltezo.coloring.home;

import com.jaltezo.coloring.coloring.SaveListener;
import com.squareup.a.aj;
import com.squareup.a.ao;

class ShareRefreshListener implements SaveListener {

    final ShareActivity activity;

    ShareRefreshListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveComplete(boolean success) {
        // A failed save keeps the current preview. NO_CACHE and NO_STORE force a fresh read,
        // because the share URI never changes.
        if (success) {
            ao.a(activity).a(activity.coloringItem.getSharePngUri()).a(aj.NO_CACHE, aj.NO_STORE).a(activity.previewImage);
        }
    }
}
