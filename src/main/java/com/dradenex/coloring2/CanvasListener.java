package com.dradenex.coloring2;

import android.view.View;

/** Canvas news for SmoothEditActivity, on the main thread. */
class CanvasListener {
    final SmoothEditActivity activity;

    CanvasListener(SmoothEditActivity activity) {
        this.activity = activity;
    }

    /** The picture is loaded: the loading view goes. */
    void onRefresh() {
        activity.hideOverlayOnResume = true;
        activity.loadingView.setVisibility(View.GONE);
        activity.hideLoading();
    }

    /** Progress is received; the screen shows none. */
    void onRegionFilled(float progress) {
    }

    void onZoomed() {
    }

    void onPanned() {
    }
}
