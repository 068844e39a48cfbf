/*
 * Scales each visible carousel page on every scroll by how far its centre lies from the list's
 * centre. scalePages is static so it can also run after layout, before any scroll.
 */
package com.jaltezo.coloring.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shrinks the carousel's pages by their distance from the centre while it scrolls.
 */
class CarouselScrollListener extends RecyclerView.OnScrollListener {

    final HomeActivity activity;

    CarouselScrollListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scalePages(recyclerView);
    }

    static void scalePages(RecyclerView recyclerView) {
        int center = recyclerView.getWidth() / 2;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View page = recyclerView.getChildAt(i);
            int pageCenter = (page.getLeft() + page.getRight()) / 2;
            // Distance is measured in page widths and capped at 1, so scale runs from 1 at the
            // centre down to 0.85. For example, a list 1000 wide with a page spanning 600 to 1000
            // gives 300/400 = 0.75 and scale 0.8875. Math.max(1, width) avoids dividing by zero
            // for an unmeasured page.
            float offset = Math.min(1f, Math.abs(pageCenter - center) / (float) Math.max(1, page.getWidth()));
            float scale = 1f - 0.15f * offset;
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
