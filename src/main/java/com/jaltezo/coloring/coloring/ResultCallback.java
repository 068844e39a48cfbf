package com.jaltezo.coloring.coloring;

/** Result of a background save or export, delivered on the caller's thread (callers also say SaveListener). */
public interface ResultCallback {

    void onResult(boolean success);
}
