/*
 * Re-applies FilterActivity's filter whenever the checked radio button changes; the checked id is
 * not passed on to applyFilter.
 */
package com.jaltezo.coloring.home;

import android.widget.RadioGroup;

class FilterCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final FilterActivity activity;

    FilterCheckedChangeListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.applyFilter();
    }
}
