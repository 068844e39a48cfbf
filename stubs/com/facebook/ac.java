package com.facebook;

/** Stand-in for the Facebook SDK's FacebookException (not served). */
public class ac extends RuntimeException {

    public ac(String message) {
        super(message);
    }
}
