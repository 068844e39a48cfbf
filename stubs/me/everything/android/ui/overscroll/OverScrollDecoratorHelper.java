package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the overscroll-decor library (not served): the bounce is visual only, so this
 * leaves the list as it is.
 */
public class OverScrollDecoratorHelper {

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
    }
}
