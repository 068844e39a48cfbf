package com.umeng.onlineconfig;

import android.content.Context;

/**
 * Stand-in for Umeng's online settings (not served): there are none, so every value is null and
 * the app's built-in values apply.
 */
public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public String getConfigParams(Context context, String key) {
        return null;
    }
}
