package com.facebook;

/** Stand-in for the Facebook SDK's GraphRequestAsyncTask (not served): answers each request with an error on the main thread. */
public class GraphRequestAsyncTask implements Runnable {

    private final GraphRequestBatch batch;
    private boolean cancelled;

    GraphRequestAsyncTask(GraphRequestBatch batch) {
        this.batch = batch;
    }

    public boolean cancel(boolean mayInterrupt) {
        cancelled = true;
        return true;
    }

    @Override
    public void run() {
        for (GraphRequest request : batch.requests) {
            if (!cancelled && request.callback != null)
                request.callback.onCompleted(new GraphResponse(new FacebookException("Not signed in")));
        }
    }
}
