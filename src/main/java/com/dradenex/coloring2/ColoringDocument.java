package com.dradenex.coloring2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jaltezo.coloring.coloring.FileUtils;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.ColoringItem;

import java.io.InputStream;

/** One smooth-editor work: its page, its name (the work id) and its fill history. */
public class ColoringDocument {
    private final Context context;
    private final ColoringItem item;
    private final RegionStore regionStore;

    public ColoringDocument(Context context, ColoringItem item) {
        this.context = context.getApplicationContext();
        this.item = item;
        this.regionStore = new RegionStore(item.workId, item);
    }

    public String getName() {
        return item.workId;
    }

    public RegionStore getRegionStore() {
        return regionStore;
    }

    /** Reads the template's line art and the saved history; the line art is null if unreadable. */
    public SavedPicture loadPicture() {
        Bitmap overlay = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        String url = item.getTemplateUrl();
        try {
            if (url.startsWith("file:///android_asset/")) {
                InputStream in = context.getAssets().open(url.substring("file:///android_asset/".length()));
                overlay = BitmapFactory.decodeStream(in, null, opts);
                in.close();
            } else {
                overlay = BitmapFactory.decodeFile(url.substring("file://".length()), opts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        regionStore.load(context);
        return new SavedPicture(overlay, regionStore);
    }

    /**
     * Saves the history and, once something is painted, the picture as the work's PNG, which makes
     * it a saved work in the favourites.
     */
    public void save(ColoringSnapshot snapshot) {
        if (snapshot == null) return;
        regionStore.save(context);
        if (!regionStore.isEmpty() && FileUtils.saveBitmap(snapshot.bitmap, item.getWorkPngPath(), Bitmap.CompressFormat.PNG)) {
            item.workImagePath = item.getWorkPngPath();
            if (TemplateLibrary.getInstance() != null) TemplateLibrary.getInstance().addFavorite(item);
        }
    }
}
