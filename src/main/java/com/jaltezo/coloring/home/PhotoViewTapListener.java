package com.jaltezo.coloring.home;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaltezo.coloring.R;
import com.jaltezo.coloring.palette.CustomColorFragment;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoViewTapListener implements PhotoViewAttacher.OnViewTapListener {

    final EditActivity activity;

    PhotoViewTapListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Exceptions from fill or pick are dropped, so a bad tap leaves editing running.
        try {
            if (!activity.fragmentSwitching) {
                int i = activity.getPage();
                activity.imageView.fillAtPoint(i, x, y);
            } else {
                int i = activity.imageView.getColorAt(x, y);
                // The picked colour is applied only if the tap hit the image and the fragment in
                // that slot is a CustomColorFragment.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (i != Color.TRANSPARENT && fragment instanceof CustomColorFragment) {
                    ((CustomColorFragment) fragment).applyColor(i);
                }
            }
        } catch (Exception ignored) {
        }
    }

}
