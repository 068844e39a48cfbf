package com.dradenex.coloring2;

import android.content.Context;

/** The list of saved picture names, kept in shared preferences. */
public class PictureStorage {
    public static void remove(String name, Context context) {
        context.getSharedPreferences("pictures", Context.MODE_PRIVATE).edit().remove(name).apply();
    }
}
