/*
 * ApiCallback for the idea detail screen. After the base class's failure handling runs, it shows a
 * short toast with the no-network message, using the activity's base context.
 */
package com.jaltezo.coloring.home;

import android.widget.Toast;

import com.jaltezo.coloring.R;

import me.bestapp.opt.api.ApiCallback;

class IdeaDetailNoNetworkCallback extends ApiCallback {

    final IdeaDetailActivity activity;

    IdeaDetailNoNetworkCallback(IdeaDetailActivity idActivity) {
        activity = idActivity;
    }

    @Override
    public void onFailure() {
        super.onFailure();
        Toast.makeText(activity.getBaseContext(), R.string.msg_no_network, Toast.LENGTH_SHORT).show();
    }
}
