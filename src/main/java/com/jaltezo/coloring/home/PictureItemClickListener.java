/*
 * Handles a click on a picture in DetialActivity's list: an item with no workId starts a fresh
 * coloring in an editor, and an item that has one opens the share menu popup for it.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dradenex.coloring2.SmoothEditActivity;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.ColoringItem;

class PictureItemClickListener implements View.OnClickListener {

    final PictureViewHolder holder;
    final PictureListAdapter adapter;

    PictureItemClickListener(PictureListAdapter adapter, PictureViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition() is read again below, and both reads give the same position.
        final int position = holder.getAdapterPosition();
        ColoringItem item = adapter.activity.book.get(holder.getAdapterPosition());
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(item.workId)) {
            // useSmoothEditor picks SmoothEditActivity or EditActivity; the same call also sets
            // the workId prefix below.
            Intent intent = new Intent(adapter.context, item.useSmoothEditor(adapter.activity) ? SmoothEditActivity.class : EditActivity.class);
            // The new item copies only file name, page id, template path and book id from the list
            // entry.
            ColoringItem coloringItem = new ColoringItem();
            coloringItem.fileName = item.fileName;
            coloringItem.pageId = item.pageId;
            coloringItem.templatePath = item.templatePath;
            // The workId is the current time in milliseconds, with "v2" in front for the smooth
            // editor, e.g. 123456 gives "v2123456" or "123456".
            coloringItem.workId = (item.useSmoothEditor(adapter.activity) ? "v2" : "") + System.currentTimeMillis() + "";
            coloringItem.bookId = item.bookId;
            intent.putExtra(TemplateLibrary.PAGE, coloringItem);
            adapter.context.startActivity(intent);
        } else {
            adapter.activity.showPopupWindow(new ShareMenuPopup(adapter.activity,
                    adapter.activity.book.get(position),
                    position,
                    adapter.activity.book.isFavorites,
                    adapter.activity.adapter));
        }
    }
}
