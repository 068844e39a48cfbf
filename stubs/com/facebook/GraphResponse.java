package com.facebook;

/** Stand-in for the Facebook SDK's GraphResponse (not served). */
public class GraphResponse {

    private final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }

    /** The request's error, null on success. */
    public FacebookException getError() {
        return error;
    }
}
