/*
 * View holder for a patch row. It finds the row's icon, title, description, download icon and
 * installed label once, so binding doesn't search the view tree again.
 */
package com.jaltezo.coloring.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltezo.coloring.R;

class PatchHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title, description;
    public ImageView downloadIcon;
    public TextView installedLabel;

    final MoreActivity activity;

    public PatchHolder(MoreActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
        description = (TextView) itemView.findViewById(R.id.description);
        // These ids must exist in the inflated layout; otherwise findViewById returns null and
        // binding throws when it sets the view.
        downloadIcon = (ImageView) itemView.findViewById(R.id.down);
        installedLabel = (TextView) itemView.findViewById(R.id.install_label);
    }
}
