/*
 * Handles taps on EditActivity's PhotoView image in two modes chosen by pickingColor: a normal tap
 * fills the tapped area with the selected colour, and a picking tap reads the colour under the tap
 * and hands it to the custom colour fragment.
 */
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
        // Any exception from filling or picking is caught and dropped, so a tap that throws is
        // ignored.
        try {
            if (!activity.pickingColor) {
                int color = activity.getSelectedColor();
                activity.imageView.fillAtPoint(color, x, y);
            } else {
                int color = activity.imageView.getColorAt(x, y);
                // The picked colour is applied only if the tap hit the image and the fragment in
                // that slot is a CustomColorFragment.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (color != Color.TRANSPARENT && fragment instanceof CustomColorFragment) {
                    ((CustomColorFragment) fragment).applyColor(color);
                }
            }
        } catch (Exception ignored) {
        }
    }

}
