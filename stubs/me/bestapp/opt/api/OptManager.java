package me.bestapp.opt.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the offers SDK's manager (not served): it has no offer to show, so show() ends at
 * once and tells its callback onComplete.
 */
public class OptManager {

    private static final OptManager INSTANCE = new OptManager();

    public static OptManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void show(Activity activity, OptCallback callback) {
        if (callback != null)
            callback.onComplete();
    }
}
