package me.bestapp.opt.api;

/**
 * Stand-in for the ads and offers SDK's offer callback (not served).
 */
public class OptCallback {

    public void onComplete() {
    }
}
