/*
 * After a filter result, success or failure, broadcasts a refresh action whose name ends with the
 * page's workId, so each work gets its own action.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;

import com.jaltezo.coloring.coloring.ResultCallback;

class FilterRefreshListener implements ResultCallback {

    final FilterActivity activity;

    FilterRefreshListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        activity.sendBroadcast(new Intent("com.jaltezo.coloring.REFRESH_SHARE_PNG_ACTION_" + activity.page.workId));
    }
}
