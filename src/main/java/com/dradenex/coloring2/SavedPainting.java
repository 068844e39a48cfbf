/*
 * A saved painting backed by a PNG at <filesDir>/<folderName>/<name>.png, giving its name, a file
 * URI and the decoded bitmap, and deleting both the file and its PictureStorage entry.
 */
package com.dradenex.coloring2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

public class SavedPainting extends SavedItem {
    private String folderName;

    protected SavedPainting(String folderName, String name, Context context, boolean fullSizePicture) {
        this.folderName = folderName;
        this.name = name;
        this.context = context;
        this.fullSize = fullSizePicture;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Uri getUri() {
        return Uri.parse(new File(getFilePath()).toURI().toString());
    }

    @Override
    public Bitmap loadBitmap() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Turning off density scaling keeps the decoded size equal to the file's pixel size, which
        // isFullSize relies on.
        opts.inScaled = false;
        if (new File(getFilePath()).exists()) {
            return BitmapFactory.decodeFile(getFilePath(), opts);
        }
        return null;
    }

    @Override
    public boolean isFullSize() {
        // Decodes the whole image to read its size; this is true only for exactly 850 by 850, and
        // false when no file exists.
        Bitmap b = loadBitmap();
        return b != null && b.getHeight() == 850 && b.getWidth() == 850;
    }

    @Override
    public void delete() {
        File f = new File(getFilePath());
        if (f.exists()) {
            f.delete();
        }
        // The storage entry is removed even when no file was found.
        PictureStorage.remove(this.name, this.context);
    }

    public String getFilePath() {
        return context.getFilesDir() + File.separator + this.folderName + File.separator + this.name + ".png";
    }
}
