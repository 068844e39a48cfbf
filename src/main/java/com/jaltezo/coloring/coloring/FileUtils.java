/*
 * Static helpers for saved works. The writers create missing parent folders first, and every
 * helper turns an IOException into false or null instead of throwing. Streams are closed through
 * try-with-resources.
 */
package com.jaltezo.coloring.coloring;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers for saved works: bitmaps, JSON text and copies. */
public class FileUtils {

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        // Always overwrites an existing file.
        return saveBitmap(bitmap, path, format, true);
    }

    /** Without overwrite an existing file is kept. */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean overwrite) {
        File file = new File(path);
        // An existing file counts as success without being written.
        if (!overwrite && file.exists()) {
            return true;
        }
        // The result of mkdirs is ignored; a missing folder then shows up as the stream's
        // IOException.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100; PNG is lossless and ignores it. The result is whatever compress
            // reports.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeString(String path, String text) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Returns null when the file can't be read. */
    public static String readString(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // Sized from the file length. The loop handles short reads and stops early at end of
            // file, so n is the byte count actually read.
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(data, 0, n, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies src to destPath. */
    public static boolean copyFile(String destPath, File src) {
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            // Copied in 8 KB chunks until read returns no more bytes.
            byte[] buf = new byte[8192];
            int r;
            while ((r = in.read(buf)) > 0) {
                out.write(buf, 0, r);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
