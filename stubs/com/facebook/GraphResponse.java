package com.facebook;

/** Stand-in for the Facebook SDK's GraphResponse (not served). */
public class GraphResponse {

    private final ac error;

    GraphResponse(ac error) {
        this.error = error;
    }

    /** The request's error (getError), null on success. */
    public ac a() {
        return error;
    }
}
