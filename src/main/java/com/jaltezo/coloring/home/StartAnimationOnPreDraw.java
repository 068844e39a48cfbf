/*
 * Pre-draw listener that starts the ImageView's drawable animation just before the view draws; the
 * drawable must implement Animatable, or the cast throws ClassCastException.
 */
package com.jaltezo.coloring.home;

import android.graphics.drawable.Animatable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

class StartAnimationOnPreDraw implements ViewTreeObserver.OnPreDrawListener {

    final ImageView view;
    final LauncherActivity activity;

    StartAnimationOnPreDraw(LauncherActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        ((Animatable) view.getDrawable()).start();
        // Returning true lets the frame draw. The listener is not removed here, so start runs
        // again on every pre-draw while it stays registered.
        return true;
    }
}
