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

    /** Nothing is sent, so the timeout is not used. */
    public void setTimeout(int timeoutMillis) {
    }
}
