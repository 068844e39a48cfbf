/*
 * Click handler for a creation tile that finds the tapped item in the activity's favoritesBook by
 * the holder's current adapter position. An item with an empty workId opens EditActivity on a new
 * ColoringItem that copies the template, page, book and type fields and gets a time-based workId.
 * A saved item opens a ShareMenuPopup anchored on the tile image.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.ColoringItem;

class CreationClickListener implements View.OnClickListener {

    final CreationHolder holder;
    final CreationAdapter adapter;

    CreationClickListener(CreationAdapter adapter, CreationHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition reflects inserts and removals made since binding, so the item matches
        // the row on screen now rather than the index it was bound at.
        int position = holder.getAdapterPosition();
        ColoringItem item = adapter.activity.favoritesBook.get(holder.getAdapterPosition());
        // an item without an id has not been saved yet: start a fresh copy in the editor
        if (TextUtils.isEmpty(item.workId)) {
            Intent intent = new Intent(adapter.activity, EditActivity.class);
            ColoringItem newItem = new ColoringItem();
            newItem.templatePath = item.templatePath;
            newItem.pageId = item.pageId;
            newItem.bookId = item.bookId;

            // The new workId is the current millisecond clock reading turned into text, so two
            // copies started in different milliseconds get different ids.
            newItem.workId = System.currentTimeMillis() + "";
            newItem.templateType = item.templateType;
            intent.putExtra(TemplateLibrary.PAGE, newItem);
            adapter.activity.startActivity(intent);
        } else {
            // A saved creation opens the share menu. The book's isFavorites flag decides whether
            // delete is shown.
            ShareMenuPopup share = new ShareMenuPopup(
                    adapter.activity,
                    adapter.activity.favoritesBook.get(position),
                    position,
                    adapter.activity.favoritesBook.isFavorites,
                    adapter.activity.adapter
            );
            adapter.activity.showPopup(holder.image, share);
        }
    }
}
