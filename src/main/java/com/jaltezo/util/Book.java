package com.jaltezo.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A book of pages: a folder under assets/library, a local template folder, the "More" entry or
 * the favourites book of saved works.
 */
public class Book {

    public String id;
    public String title;
    public String folderName;
    public String coverPath;
    public int type;
    public boolean isLocal;
    public boolean isMore;
    public boolean isFavorites;

    public final List<ColoringItem> items = new ArrayList<ColoringItem>();

    public synchronized void addItem(ColoringItem item) {
        items.add(item);
    }

    /**
     * Newest first; a work saved again replaces its old entry.
     */
    public synchronized void addWork(ColoringItem item) {
        removeWork(item);
        items.add(0, item);
    }

    public synchronized void removeWork(ColoringItem item) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(items.get(i).workId, item.workId))
                items.remove(i);
        }
    }

    /**
     * Gives the page of the same template the work of the given item (or none).
     */
    public synchronized void updateItem(ColoringItem item) {
        if (item == null)
            return;
        for (ColoringItem page : items) {
            if (TextUtils.equals(page.pageId, item.pageId)) {
                page.workId = item.workId;
                page.workImagePath = item.workImagePath;
            }
        }
    }

    public synchronized ColoringItem findItem(String bookId, String pageId) {
        for (ColoringItem item : items) {
            if (TextUtils.equals(item.bookId, bookId) && TextUtils.equals(item.pageId, pageId))
                return item;
        }
        return null;
    }

    public synchronized boolean hasItems() {
        return !items.isEmpty();
    }

    public synchronized ColoringItem get(int position) {
        return items.get(position);
    }

    public synchronized int size() {
        return items.size();
    }
}
