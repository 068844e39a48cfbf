package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/** Stand-in for the Facebook SDK's GraphRequest (not served): nobody is signed in, so every request ends in an error response. */
public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface OnProgressCallback extends Callback {
        void onProgress(long current, long max);
    }

    Callback callback;

    public static GraphRequest newUploadPhotoRequest(AccessToken token, String graphPath, File image, String caption,
                                                     Bundle params, Callback callback) {
        GraphRequest request = new GraphRequest();
        request.callback = callback;
        return request;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The answers come later on the main thread. */
    public static GraphRequestAsyncTask executeBatchAsync(GraphRequestBatch batch) {
        GraphRequestAsyncTask task = new GraphRequestAsyncTask(batch);
        new Handler(Looper.getMainLooper()).post(task);
        return task;
    }
}
