package com.facebook.login;

import android.app.Activity;

import com.facebook.z;

import java.util.Collection;

/** Stand-in for the Facebook SDK's LoginManager (not served): nobody can sign in, so a login reports cancel. */
public class aa {

    private static final aa INSTANCE = new aa();
    private z<ah> callback;

    /** getInstance */
    public static aa c() {
        return INSTANCE;
    }

    public void registerCallback(z<ah> callback) {
        this.callback = callback;
    }

    /** logInWithPublishPermissions: tells the registered callback onCancel. */
    public void b(Activity activity, Collection<String> permissions) {
        if (callback != null)
            callback.a();
    }
}
