/*
 * Holds the icon and label views of one toolbar row, found once when the holder is created so
 * bindTool can set them without searching again.
 */
package com.jaltezo.coloring.palette;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltezo.coloring.R;

class ToolViewHolder extends RecyclerView.ViewHolder {
	final ToolbarFragment fragment;

	public ImageView icon;
	public TextView label;
	
	public ToolViewHolder(ToolbarFragment toolbarFragment, View itemView) {
		super(itemView);
		this.fragment = toolbarFragment;
		icon = (ImageView)itemView.findViewById(R.id.prev);
		label = (TextView)itemView.findViewById(R.id.prev_text);
	}
}
