package com.jaltezo.util;

import android.content.Context;
import android.text.TextUtils;

import com.jaltezo.coloring.coloring.ColoringWork;
import com.jaltezo.coloring.library.TemplateLibrary;

import java.io.File;
import java.io.Serializable;

/**
 * One page of a book (a template) and, once saved, the work made on it. Passed between screens
 * under TemplateLibrary.PAGE.
 */
public class ColoringItem implements Serializable {

    /**
     * Book type whose pages open in the smooth editor.
     */
    public static final int TYPE_SMOOTH = 2;

    public String bookId;

    /**
     * The template's name: its file name without ".png".
     */
    public String pageId;

    public String fileName;

    /**
     * Absolute path of a local template; null for a page bundled in assets/library.
     */
    public String templatePath;

    /**
     * Empty until the page has a saved work.
     */
    public String workId;

    public String workImagePath;

    public int templateType;

    public String getTemplateUrl() {
        if (!TextUtils.isEmpty(templatePath))
            return "file://" + templatePath;
        return "file:///android_asset/library/" + bookId + "/" + fileName;
    }

    public String getWorkPngPath() {
        return ColoringWork.WORK_SAVE_DIR + "/" + workId + ".png";
    }

    public boolean hasWork(Context context) {
        return !TextUtils.isEmpty(workId) && new File(getWorkPngPath()).exists();
    }

    /**
     * The saved work's image, or the template for a work not saved yet.
     */
    public String getWorkUrl() {
        return hasWork(null) ? ColoringWork.getPngUrl(workId) : getTemplateUrl();
    }

    public String getSharePngPath() {
        return ColoringWork.getShareImagePath(this);
    }

    public String getSharePngUri() {
        return ColoringWork.getShareImageUrl(this);
    }

    /**
     * A book's type comes from its entry in the library, or from the integer resource named after
     * its folder.
     */
    public boolean useSmoothEditor(Context context) {
        int type = templateType;
        Book book = TemplateLibrary.getInstance() == null ? null : TemplateLibrary.getInstance().findBookById(bookId);
        if (book != null) {
            type = book.type;
        } else if (bookId != null) {
            int id = context.getResources().getIdentifier(bookId, "integer", context.getPackageName());
            if (id != 0)
                type = context.getResources().getInteger(id);
        }
        return type == TYPE_SMOOTH;
    }

    /** The smooth editor's document of this work. */
    public com.dradenex.coloring2.ColoringDocument createDocument(Context context) {
        return new com.dradenex.coloring2.ColoringDocument(context, this);
    }
}
