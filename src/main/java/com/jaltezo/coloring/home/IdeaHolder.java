/*
 * View holder for the idea screen whose item view is itself the ImageView. The constructor casts
 * it, so passing any other kind of view throws ClassCastException.
 */
package com.jaltezo.coloring.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class IdeaHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    final IdeaActivity activity;

    public IdeaHolder(IdeaActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        image = (ImageView) itemView;
    }
}
