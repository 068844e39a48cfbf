/*
 * View holder for the idea picture grid. Its item view is the ImageView that IdeaPictureAdapter
 * creates, cast and stored as image.
 */
package com.jaltezo.coloring.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class IdeaPictureHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    final IdeaPictureActivity activity;

    public IdeaPictureHolder(IdeaPictureActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        image = (ImageView) itemView;
    }
}
