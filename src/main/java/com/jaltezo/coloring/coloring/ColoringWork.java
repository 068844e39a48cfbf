/*
 * Holds one coloring session's recorded fills and the names that locate its files. save writes a
 * PNG of the work, then the object itself as JSON through Gson, and loadSaved reads that JSON
 * back. The static WORK_SAVE_DIR and SAVE_PNG_DIR must be set before any path is built. Saves,
 * share exports, preview loads and PNG writes all queue on exec, a single thread, so they run one
 * at a time in submission order. The history methods and save synchronize on the instance, as does
 * the replay in ColoringImageView.
 */
package com.jaltezo.coloring.coloring;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.gson.Gson;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.ColoringItem;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ColoringWork implements Serializable {

    /**
     * Assigned outside this class. If it is still null, the paths begin with "null/".
     */
    public static String WORK_SAVE_DIR;

    public static String SAVE_PNG_DIR;

    /**
     * With one worker thread, queued jobs never overlap.
     */
    public static final ExecutorService exec = Executors.newSingleThreadExecutor();

    public String tplName;

    public String bookId;

    /**
     * Defaults to the creation time in milliseconds as a decimal string. The PNG files are named
     * by it.
     */
    public String workId;

    public String tplUrl;

    /**
     * Null until the first fill. Entries are kept in fill order, and undo pops the last one. The
     * list is serialized with the rest of the object.
     */
    public List<WorkItem> workItems;

    public ColoringWork() {

        this.workId = "" + System.currentTimeMillis();
    }

    /**
     * Joins bookId, workId and tplName with underscores. For example, book 7, work 123 and page p2
     * give 7_123_p2.json.
     */
    public String getWorkJsonPath() {

        return WORK_SAVE_DIR + "/" + bookId + "_" + workId + "_" + tplName + ".json";
    }

    public static String getWorkFilePath(String bookId, String workId, String tplName) {

        return WORK_SAVE_DIR + "/" + bookId + "_" + workId + "_" + tplName + ".json";
    }

    public static String getJsonPath(ColoringItem item) {

        return WORK_SAVE_DIR + "/" + item.bookId + "_" + item.workId + "_" + item.pageId + ".json";
    }

    public String getPngPath() {

        return WORK_SAVE_DIR + "/" + workId + ".png";
    }

    public static String getSavePngPath(ColoringItem item) {

        return SAVE_PNG_DIR + "/" + item.workId + ".png";
    }

    public String getSharePath() {

        return WORK_SAVE_DIR + "/" + workId + "_share.png";
    }

    public static String getShareImagePath(ColoringItem info) {

        return WORK_SAVE_DIR + "/" + info.workId + "_share.png";
    }

    public String getWorkPngUrl() {

        return "file://" + WORK_SAVE_DIR + "/" + workId + ".png";
    }

    public static String getPngUrl(String workId) {

        return "file://" + WORK_SAVE_DIR + "/" + workId + ".png";
    }

    public static String getShareImageUrl(ColoringItem info) {

        return "file://" + WORK_SAVE_DIR + "/" + info.workId + "_share.png";
    }

    /**
     * Creates the list on first use.
     */
    public synchronized void addWorkItem(int x, int y, int color, int preColor) {

        if (workItems == null) {
            workItems = new LinkedList<>();
        }
        WorkItem item = new WorkItem();
        item.x = x;
        item.y = y;
        item.color = color;
        item.preColor = preColor;
        workItems.add(item);
    }

    public synchronized WorkItem popWorkItem() {

        WorkItem item = null;
        if (workItems != null && !workItems.isEmpty()) {
            // Taking the last entry makes the history last-in, first-out. A null or empty history
            // returns null.
            item = workItems.remove(workItems.size() - 1);
        }
        return item;
    }

    /**
     * Serializes first, then writes the PNG and, only if that succeeded, the JSON. On full success
     * the item is pointed at this work and added to favorites. A failed PNG write leaves the JSON
     * unwritten; a failed JSON write leaves the new PNG in place.
     */
    public synchronized boolean save(Bitmap bitmap, ColoringItem item) {

        String json = new Gson().toJson(this);
        boolean success = FileUtils.saveBitmap(bitmap, getPngPath(), Bitmap.CompressFormat.PNG);
        if (success) {
            success = FileUtils.writeString(getWorkJsonPath(), json);
        }
        if (success) {
            item.workId = this.workId;
            item.workImagePath = this.getPngPath();
            TemplateLibrary.getInstance().addFavorite(item);
        }
        return success;
    }

    public static void exportShareAsync(ColoringItem info, ResultCallback callback) {

        // new Handler() binds to the calling thread's Looper, so each async method here must be
        // called on a thread that has one. The callbacks run on that thread.
        Handler handler = new Handler();
        exec.execute(new ShareExportTask(info, callback, handler));
    }

    /**
     * Returns null when no JSON file exists for these names.
     */
    public static ColoringWork loadSaved(String bookId, String workId, String tplName) {

        String workFilePath = getWorkFilePath(bookId, workId, tplName);
        File file = new File(workFilePath);
        ColoringWork work = null;
        if (file.exists()) {
            String json = FileUtils.readString(file);
            work = new Gson().fromJson(json, ColoringWork.class);
        }
        return work;
    }

    public static void prepareWorkAsync(ColoringItem info, ResultCallback callback) {

        Handler handler = new Handler();
        // Queues TemplatePreviewTask, which prepares the share image for info.
        exec.execute(new TemplatePreviewTask(info, callback, handler));
    }

    public static void savePngAsync(Bitmap bitmap, String path, Bitmap.CompressFormat compressFormat, boolean overwrite,
                                    ResultCallback callback) {

        Handler handler = new Handler();
        exec.execute(new BitmapSaveTask(bitmap, path, compressFormat, overwrite, callback, handler));
    }
}
