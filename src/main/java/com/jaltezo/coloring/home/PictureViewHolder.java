/*
 * Holds one picture row and sizes it to a square matching PictureListAdapter's thumbnail size,
 * with side margins of 72 dp and vertical margins of half that.
 */
package com.jaltezo.coloring.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltezo.coloring.R;
import com.jaltezo.util.DisplayUtils;

class PictureViewHolder extends RecyclerView.ViewHolder {

    final PictureListAdapter adapter;

    ImageView thumbnail;

    public PictureViewHolder(PictureListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        int space = DisplayUtils.dpToPx(adapter.context, 72.0F);
        int size = DisplayUtils.getScreenWidth(adapter.context) - 2 * space;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // With space at 216 px, margins are 216 left and right and 108 top and bottom, so width
        // plus side margins equals the screen width.
        params.setMargins(space, space / 2, space, space / 2);
        view.setLayoutParams(params);

        this.thumbnail = (ImageView) view.findViewById(R.id.grid_image);
    }
}
