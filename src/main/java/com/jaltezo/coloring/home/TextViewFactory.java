/*
 * ViewSwitcher factory that returns a new centred white TextView with 24sp text each time the
 * switcher asks for a child, so all the title switcher's views look the same.
 */
package com.jaltezo.coloring.home;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * Makes the title switcher's text views.
 */
class TextViewFactory implements ViewSwitcher.ViewFactory {

    final HomeActivity activity;

    TextViewFactory(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(24);
        textView.setTextColor(Color.WHITE);
        return textView;
    }
}
