package com.facebook;

import java.util.Collections;
import java.util.Set;

/** Stand-in for the Facebook SDK's AccessToken (not served): nobody is signed in. */
public class AccessToken {

    /** The current token: always null. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public Set<String> getPermissions() {
        return Collections.emptySet();
    }
}
