package com.jaltezo.coloring.home.view;

import android.view.View;

/** Told which item of a list view was clicked. */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
