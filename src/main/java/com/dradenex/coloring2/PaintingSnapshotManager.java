/*
 * Keeps PNG images of paintings on disk through a process-wide singleton: init() fixes the base
 * directory from the context's files directory, and getInstance() throws until it has run. Each
 * file is <dir>/<name>.png, with paintings in "cfgg", filters in "filter" and sharing copies in
 * "temp". Temp always sits under external storage; the others sit under the base directory unless
 * external is asked for. The save methods choose the folder through saveBitmap, and the delete
 * methods reuse the same paths. The has-checks require a non-empty region store plus a file in
 * either location.
 */
package com.dradenex.coloring2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class PaintingSnapshotManager {

    /**
     * Null until init(); each init() call replaces it with a new instance.
     */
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
        // PNG is lossless, so the quality value 100 has no effect; a false return from compress
        // falls through to the cleanup below.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return file;
            }
        } catch (Exception e) {
            Log.d("PaintingSnapshotManager", "createFileFromBitmap", e);
        }
        // Reached on a failed compress or on any exception, including failure to open the file.
        file.delete();
        return null;
    }

    /**
     * The result is <dir>/<name>.png. For example, ("cat", "filter", false) gives
     * <filesDir>/filter/cat.png.
     */
    private File getFile(String name, String folder, boolean external) {
        File dir = getDir(folder, external);
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append(".png");
        return new File(dir, sb.toString());
    }

    public static void init(Context context) {
        instance = new PaintingSnapshotManager(context.getFilesDir());
    }

    private void deleteFile(ColoringDocument coloringDocument, Context context, String folder) {
        try {
            // The file is the one saveBitmap writes for this kind, and failures are only printed.
            getFile(coloringDocument.getName(), folder, false).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteFilterFile(ColoringDocument coloringDocument, Context context) {
        deleteFile(coloringDocument, context, "filter");
    }

    // external storage is used when requested or when no base directory is set
    private File getDir(String folder, boolean external) {
        File parent = this.baseDir;
        if (external || parent == null) {
            parent = Environment.getExternalStorageDirectory();
        }
        File dir = new File(parent + File.separator + folder);
        // mkdir creates only the last level, so the parent directory must already exist.
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    private void deletePaintingFile(ColoringDocument coloringDocument, Context context) {
        deleteFile(coloringDocument, context, "cfgg");
    }

    private boolean paintingFileExists(String name, boolean external) {
        return getPaintingFile(name, external).exists();
    }

    private boolean filterFileExists(String name, boolean external) {
        return getFilterFileIn(name, external).exists();
    }

    public File getTempFile(String name) {
        // Sharing files always go to external storage, whatever the base directory.
        return getFile(name, "temp", true);
    }

    public File savePainting(String name, Bitmap bitmap) {
        return saveBitmap(name, bitmap, FileKind.DEFAULT);
    }

    public File getPaintingFile(String name, boolean external) {
        return getFile(name, "cfgg", external);
    }

    public void deletePainting(ColoringDocument coloringDocument, Context context) {
        // delete all files associated with this painting
        coloringDocument.getRegionStore().discard(context);
        deletePaintingFile(coloringDocument, context);
        deleteFilterFile(coloringDocument, context);
    }

    public boolean hasPainting(ColoringDocument coloringDocument) {
        // Both internal and external locations count, but an empty region store makes this false
        // even when a file exists.
        return !coloringDocument.getRegionStore().isEmpty() && (paintingFileExists(coloringDocument.getName(), false) || paintingFileExists(coloringDocument.getName(), true));
    }

    public File getFilterFile(String name) {
        return getFile(name, "filter", false);
    }

    public File saveFilter(String name, Bitmap bitmap) {
        return saveBitmap(name, bitmap, FileKind.FILTER);
    }

    public File getFilterFileIn(String name, boolean external) {
        return getFile(name, "filter", external);
    }

    public void clearTempDir() {
        File tempDir = getDir("temp", true);
        // Each entry is deleted with File.delete, which removes files and only empty
        // subdirectories.
        if (tempDir.isDirectory()) {
            String[] list = tempDir.list();
            int i = 0;
            while (i < list.length) {
                new File(tempDir, list[i]).delete();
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

    /**
     * Unlike hasPainting, this checks only the internal folder and ignores the region store.
     */
    public boolean hasCfgFile(String name) {
        return paintingFileExists(name, false);
    }
}
