package com.jaltezo.coloring.home;

import android.support.v4.app.Fragment;
import android.view.View;

import com.jaltezo.coloring.R;
import com.jaltezo.coloring.palette.CustomColorFragment;

import uk.co.senab.photoview.m;

class PhotoViewTapListener implements m {

    final EditActivity activity;

    PhotoViewTapListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void a(View view, float x, float y) {
        // Exceptions from fill or pick are dropped, so a bad tap leaves editing running.
        try {
            if (!activity.pickColorMode) {
                int i = activity.getSelectedColor();
                activity.coloringView.fill(i, x, y);
            } else {
                int i = activity.coloringView.pickColor(x, y);
                // The picked colour is applied only if the fragment in that slot is a
                // CustomColorFragment.
                Fragment fragment = activity.j().a(R.id.color_query_fragment);
                if (fragment instanceof CustomColorFragment) {
                    ((CustomColorFragment) fragment).applyColor(i);
                }
            }
        } catch (Exception ignored) {
        }
    }

}
