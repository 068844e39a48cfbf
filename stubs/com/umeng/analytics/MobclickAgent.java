package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics agent (not served): records nothing.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String event) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
