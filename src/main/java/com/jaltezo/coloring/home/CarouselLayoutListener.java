package com.jaltezo.coloring.home;

import android.view.View;

/**
 * Gives the carousel's pages their scale once they are laid out, before any scroll.
 */
class CarouselLayoutListener implements View.OnLayoutChangeListener {

    final HomeActivity activity;

    CarouselLayoutListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        CarouselScrollListener.scalePages(activity.pager);
    }
}
