/*
 * Static helpers that take a Context or Activity: converting dp to pixels, reading the display
 * size, checking whether a package is installed, reading a stream into a String, and sending a PNG
 * image with ACTION_SEND. The two share methods build the same intent through imageIntent. They
 * differ only in whether the system chooser or one named activity receives it.
 */
package com.jaltezo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // The cast truncates: at density 2.0, 1.5 dp gives 3 pixels, but 1.3 dp gives 2.6 and so
        // 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package detail; a missing package is detected only through
            // the thrown NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads the whole stream as UTF-8 and closes it.
     */
    public static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            // Decoding once at the end keeps a multi-byte character whole even when it is split
            // across two 8192-byte reads.
            return out.toString("UTF-8");
        } finally {
            // Closes the stream even when reading throws.
            in.close();
        }
    }

    public static void shareImage(Activity activity, Uri uri) {
        // A null title leaves the chooser's title to the system.
        activity.startActivity(Intent.createChooser(imageIntent(uri), null));
    }

    public static void shareToApp(Activity activity, Uri uri, String packageName, String className) {
        Intent intent = imageIntent(uri);
        // Sending straight to one activity skips the chooser; startActivity throws
        // ActivityNotFoundException if that activity does not exist, and nothing here catches it.
        intent.setClassName(packageName, className);
        activity.startActivity(intent);
    }

    private static Intent imageIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        return intent;
    }
}
