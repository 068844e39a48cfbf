/*
 * Toggles the vignette button's selected state and re-applies the filter.
 */
package com.jaltezo.coloring.home;

import android.view.View;

class FilterToggleListener implements View.OnClickListener {

    final FilterActivity activity;

    FilterToggleListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Flipped before applyFilter, so the filter runs with the new state already set.
        activity.vignetteButton.setSelected(!activity.vignetteButton.isSelected());
        activity.applyFilter();
    }
}
