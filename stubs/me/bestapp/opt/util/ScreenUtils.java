package me.bestapp.opt.util;

import android.content.Context;

/**
 * Stand-in for the ads SDK's screen helper (not served): the real display width.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
