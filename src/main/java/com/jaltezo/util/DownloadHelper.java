package com.jaltezo.util;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

/**
 * Asynchronous HTTP GET with OkHttp; the callback runs on OkHttp's thread.
 */
public class DownloadHelper {

    private static final OkHttpClient client = new OkHttpClient();

    public static void download(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
