package me.bestapp.opt.api;

/**
 * Stand-in for the ads and offers SDK's request callback (not served).
 */
public class ApiCallback {

    public void onFailure() {
    }
}
