package com.facebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for the Facebook SDK's GraphRequestBatch (not served). */
public class GraphRequestBatch {

    final List<GraphRequest> requests;

    public GraphRequestBatch(Collection<GraphRequest> requests) {
        this.requests = new ArrayList<>(requests);
    }

    /** setTimeout: nothing is sent, so it is not used. */
    public void a(int timeoutMillis) {
    }
}
