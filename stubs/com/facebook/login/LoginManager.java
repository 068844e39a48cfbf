package com.facebook.login;

import android.app.Activity;

import com.facebook.FacebookCallback;

import java.util.Collection;

/** Stand-in for the Facebook SDK's LoginManager (not served): nobody can sign in, so a login reports cancel. */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Tells the registered callback onCancel. */
    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        if (callback != null)
            callback.onCancel();
    }
}
