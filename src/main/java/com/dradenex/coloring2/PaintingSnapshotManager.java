package com.dradenex.coloring2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Singleton that stores PNGs in the "cfgg" (paintings), "filter" and "temp" folders. init must run
 * before getInstance.
 */
public class PaintingSnapshotManager {

    private static PaintingSnapshotManager instance = null;

    private File baseDir;

    private PaintingSnapshotManager(File baseDir) {
        this.baseDir = baseDir;
    }

    public static PaintingSnapshotManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call init() first");
        }
        return instance;
    }

    /**
     * Picks the target file by kind. On failure the error is logged, the partly written file is
     * deleted and null is returned.
     */
    private File saveBitmap(String name, Bitmap bitmap, FileKind kind) {
        File file;
        switch (kind) {
            case SHARING:
                // for temporary sharing purposes only, can be cleared anytime
                file = getTempFile(name);
                break;
            case FILTER:
                // filter image
                file = getFilterFile(name);
                break;
            default:
                // regular saved painting
                file = getPaintingFile(name, false);
                break;
        }
        try (FileOutputStream f = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, f)) {
                return file;
            }
        } catch (Exception e) {
            Log.d("PaintingSnapshotManager", "createFileFromBitmap", e);
        }
        file.delete();
        return null;
    }

    /**
     * The result is <dir>/<str>.png. For example, ("cat", "filter", false) gives
     * <filesDir>/filter/cat.png.
     */
    private File getFile(String str, String str2, boolean z) {
        File c = getDir(str2, z);
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(".png");
        return new File(c, sb.toString());
    }

    public static void init(Context context) {
        // Calling init again replaces the existing instance.
        instance = new PaintingSnapshotManager(context.getFilesDir());
    }

    private void deleteFile(ColoringDocument coloringDocument, Context context, String str) {
        try {
            // The file is the one saveBitmap writes for this kind, and failures are only printed.
            getFile(coloringDocument.getName(), str, false).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteFilterFile(ColoringDocument coloringDocument, Context context) {
        deleteFile(coloringDocument, context, "filter");
    }

    // external storage is used when requested or when no base directory is set
    private File getDir(String str, boolean z) {
        File file = this.baseDir;
        if (z || file == null) {
            file = Environment.getExternalStorageDirectory();
        }
        File file2 = new File(file + File.separator + str);
        if (!file2.exists()) {
            // mkdir creates only the last level, so the parent must already exist.
            file2.mkdir();
        }
        return file2;
    }

    private void deletePaintingFile(ColoringDocument coloringDocument, Context context) {
        deleteFile(coloringDocument, context, "cfgg");
    }

    private boolean paintingFileExists(String name, boolean z) {
        return getPaintingFile(name, z).exists();
    }

    private boolean filterFileExists(String str, boolean z) {
        return getFilterFileIn(str, z).exists();
    }

    public File getTempFile(String name) {
        // Temp files always go to external storage.
        return getFile(name, "temp", true);
    }

    public File savePainting(String name, Bitmap bitmap) {
        return saveBitmap(name, bitmap, FileKind.DEFAULT);
    }

    public File getPaintingFile(String name, boolean z) {
        return getFile(name, "cfgg", z);
    }

    public void deletePainting(ColoringDocument coloringDocument, Context context) {
        // delete all files associated with this painting
        coloringDocument.getRegionStore().discard(context);
        deletePaintingFile(coloringDocument, context);
        deleteFilterFile(coloringDocument, context);
    }

    public boolean hasPainting(ColoringDocument coloringDocument) {
        // Needs a non-empty region store and a painting PNG in either the internal or the external
        // "cfgg" folder.
        return !coloringDocument.getRegionStore().isEmpty() && (paintingFileExists(coloringDocument.getName(), false) || paintingFileExists(coloringDocument.getName(), true));
    }

    public File getFilterFile(String name) {
        // Uses internal storage unless no base directory is set.
        return getFile(name, "filter", false);
    }

    public File saveFilter(String name, Bitmap bitmap) {
        return saveBitmap(name, bitmap, FileKind.FILTER);
    }

    public File getFilterFileIn(String name, boolean z) {
        return getFile(name, "filter", z);
    }

    public void clearTempDir() {
        File c = getDir("temp", true);
        // Deletes only the top-level entries; a non-empty subdirectory is not removed.
        if (c.isDirectory()) {
            String[] list = c.list();
            int i = 0;
            while (i < list.length) {
                new File(c, list[i]).delete();
                i++;
            }
        }
    }

    public boolean hasFilter(ColoringDocument coloringDocument) {
        return !coloringDocument.getRegionStore().isEmpty() && (filterFileExists(coloringDocument.getName(), false) || filterFileExists(coloringDocument.getName(), true));
    }

    public File saveForSharing(String name, Bitmap bitmap) {
        return saveBitmap(name, bitmap, FileKind.SHARING);
    }

    public boolean hasCfgFile(String str) {
        // Checks only the internal location.
        return paintingFileExists(str, false);
    }
}
