package com.jaltezo.coloring.home;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.jaltezo.coloring.home.view.OnItemClickListener;

class EditItemClickListener implements OnItemClickListener {

    final EditActivity activity;

    EditItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Hides the sheet whichever item was clicked. The view and position are not used.
        activity.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
