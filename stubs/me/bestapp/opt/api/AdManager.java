package me.bestapp.opt.api;

import android.app.Activity;

/**
 * Stand-in for the ads and offers SDK (not served): no ad or offer can be had, so a request
 * tells its callback onFailure.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
    }

    public void detach(Activity activity) {
    }

    public void loadBannerAd(Activity activity, ApiCallback callback) {
        if (callback != null)
            callback.onFailure();
    }

    public void loadInterstitialAd(Activity activity, ApiCallback callback) {
        if (callback != null)
            callback.onFailure();
    }
}
