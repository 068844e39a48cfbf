/*
 * A click on the attached view re-applies FilterActivity's current filter; the view itself is not
 * inspected.
 */
package com.jaltezo.coloring.home;

import android.view.View;

class FilterRefreshClickListener implements View.OnClickListener {

    final FilterActivity activity;

    FilterRefreshClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyFilter();
    }
}
