/*
 * Caches typefaces loaded from assets under fonts/, keyed by the given path, so each font is read
 * once; access to the shared map is synchronized.
 */
package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.SimpleArrayMap;

public class f {
    private static final SimpleArrayMap<String, Typeface> a = new SimpleArrayMap<>();

    public static Typeface a(Context context, String fontPath) {
        synchronized (a) {
            Typeface typeface = null;
            if (!a.containsKey(fontPath)) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            String.format("fonts/%s", fontPath));
                    // A failed load is neither cached nor reported: null is returned, and the next
                    // call tries again.
                    a.put(fontPath, typeface);
                } catch (RuntimeException e) {

                }
            } else {
                typeface = a.get(fontPath);
            }
            return typeface;
        }

    }
}
