/*
 * Abstract base for a named, stored picture file. Subclasses supply its name, URI, bitmap loading,
 * full-size flag and deletion, using the shared name, context and fullSize fields.
 */
package com.dradenex.coloring2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/** A stored picture file with a name. */
public abstract class SavedItem {
    protected String name;
    protected Context context;
    protected boolean fullSize;

    public abstract String getName();

    public abstract Uri getUri();

    public abstract Bitmap loadBitmap();

    public abstract boolean isFullSize();

    public abstract void delete();
}
