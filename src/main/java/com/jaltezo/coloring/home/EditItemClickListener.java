package com.jaltezo.coloring.home;

import android.view.View;

import com.jaltezo.coloring.home.view.OnItemClickListener;

class EditItemClickListener implements OnItemClickListener {

    final EditActivity activity;

    EditItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes 5 whichever item was clicked. The view and position are not used.
        activity.sheetBehavior.f(5);
    }
}
