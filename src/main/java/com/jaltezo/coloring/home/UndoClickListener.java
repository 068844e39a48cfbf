/*
 * A click undoes the last step on EditActivity's coloring view by calling its undo method.
 */
package com.jaltezo.coloring.home;

import android.view.View;

class UndoClickListener implements View.OnClickListener {

    final EditActivity activity;

    UndoClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageView.undo();
    }
}
