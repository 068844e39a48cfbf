package com.facebook;

/** Stand-in for the Facebook SDK's FacebookException (not served). */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
