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
        // holder.f() is read again below, and both reads give the same position.
        final int position = holder.f();
        ColoringItem item = adapter.activity.category.get(holder.f());
        // An item without a work name starts a fresh editor on a new item. The original item is
        // left unmodified.
        if (TextUtils.isEmpty(item.workName)) {
            Intent intent = new Intent(adapter.context, item.useSmoothEditor(adapter.activity) ? SmoothEditActivity.class : EditActivity.class);
            ColoringItem coloringItem = new ColoringItem();
            coloringItem.title = item.title;
            coloringItem.id = item.id;
            coloringItem.templatePath = item.templatePath;
            // The work name is the current millis, prefixed "v2" for the smooth editor, e.g. "v2"
            // + 1234 gives "v21234".
            coloringItem.workName = (item.useSmoothEditor(adapter.activity) ? "v2" : "") + System.currentTimeMillis() + "";
            coloringItem.category = item.category;
            intent.putExtra(TemplateLibrary.PAGE, coloringItem);
            adapter.context.startActivity(intent);
        } else {
            // Items that already have a work name open the share menu for that position instead.
            adapter.activity.showPopup(new ShareMenuPopup(adapter.activity,
                    adapter.activity.category.get(position),
                    position,
                    adapter.activity.category.items,
                    adapter.activity.adapter));
        }
    }
}
