/*
 * Shows the pictures of DetialActivity's current book as square thumbnails: the item count and
 * each bound item come from activity.book, and each bound row gets a new PictureItemClickListener.
 */
package com.jaltezo.coloring.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.coloring.R;
import com.jaltezo.util.ColoringItem;
import com.jaltezo.util.DisplayUtils;
import com.squareup.picasso.Picasso;

class PictureListAdapter extends BaseColoringAdapter {

    final DetialActivity activity;
    private int itemSize;

    public PictureListAdapter(DetialActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int space = DisplayUtils.dpToPx(context, 72.0F);
        // The side is the screen width minus 72 dp on each side; if 72 dp is 216 px on a 1080 px
        // screen, the side is 1080 - 432 = 648 px.
        itemSize = DisplayUtils.getScreenWidth(context) - 2 * space;
        return new PictureViewHolder(this, View.inflate(context, R.layout.layout_picture_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
        pictureViewHolder.itemView.setOnClickListener(new PictureItemClickListener(this, pictureViewHolder));
        ColoringItem coloringItem = activity.book.get(position);
        // RGB_565 uses 2 bytes per pixel instead of 4, and resize with centerCrop fills the square
        // by cropping the longer side.
        Picasso.with(context).load(coloringItem.getWorkUrl()).config(Bitmap.Config.RGB_565).resize(itemSize, itemSize).centerCrop().into(pictureViewHolder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return activity.book.size();
    }
}
