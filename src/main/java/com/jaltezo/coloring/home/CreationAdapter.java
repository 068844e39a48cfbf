/*
 * Adapter for the creation list, driven by the activity's favoritesBook. Holders are square tiles
 * sized from the screen width. Binding loads each creation's work image with Picasso and attaches
 * a CreationClickListener, which chooses between starting the editor and showing the share menu.
 */
package com.jaltezo.coloring.home;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.coloring.R;
import com.jaltezo.util.DisplayUtils;
import com.squareup.picasso.Picasso;

/**
 * Creation list backed by activity.favoritesBook. Count and items are read from the store on every
 * call.
 */
class CreationAdapter extends RecyclerView.Adapter {

    /**
     * Side length in pixels of each tile image, set in createHolder; RecyclerView creates a holder
     * before binding it, so bindHolder sees the computed value.
     */
    private int itemSize;

    final MyCreationActivity activity;

    CreationAdapter(MyCreationActivity myCreationActivity) {
        activity = myCreationActivity;
    }

    @Override
    public int getItemCount() {
        return activity.favoritesBook.size();
    }

    public CreationHolder createHolder(ViewGroup parent, int viewType) {
        // Tile side is the screen width minus 72dp on each side; e.g. a 1080px screen at density 3
        // gives 1080 - 216 * 2 = 648px.
        int margin = DisplayUtils.dpToPx(activity, 72);
        itemSize = DisplayUtils.getScreenWidth(activity) - margin * 2;
        View view = View.inflate(activity, R.layout.layout_creation_item, null);
        return new CreationHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CreationHolder) holder, position);
    }

    public void bindHolder(CreationHolder holder, int position) {
        holder.itemView.setOnClickListener(new CreationClickListener(this, holder));

        // RGB_565 uses two bytes per pixel instead of four, and centerInside keeps the whole
        // picture inside the square without cropping.
        Picasso.with(activity).load(activity.favoritesBook.get(position).getWorkUrl())
                .config(Bitmap.Config.RGB_565)
                .resize(itemSize, itemSize)
                .centerInside()
                .into(holder.image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
