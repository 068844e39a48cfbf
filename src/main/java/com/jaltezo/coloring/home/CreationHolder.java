/*
 * View holder for a creation tile that forces the item view into a square LinearLayout cell and
 * caches its image view.
 */
package com.jaltezo.coloring.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltezo.coloring.R;
import com.jaltezo.util.DisplayUtils;

class CreationHolder extends RecyclerView.ViewHolder {
    ImageView image;

    final MyCreationActivity activity;

    public CreationHolder(MyCreationActivity myCreationActivity, View itemView) {
        super(itemView);
        activity = myCreationActivity;

        // The 72dp side margins leave a square of screen width minus 144dp. The vertical margins
        // are half of that spacing, 36dp, above and below each tile.
        int space = DisplayUtils.dpToPx(activity, 72);
        int size = DisplayUtils.getScreenWidth(activity) - space * 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(space, space / 2, space, space / 2);
        itemView.setLayoutParams(params);

        image = (ImageView) itemView.findViewById(R.id.image);
    }
}
