/*
 * Feeds the horizontal tool strip: each row shows the icon and label at its position, is tagged
 * with that position and gets a ToolClickListener that reads the tag to decide what to open. The
 * item count comes from the toolbars string array; icons has seven entries, so that array must not
 * be longer than seven.
 */
package com.jaltezo.coloring.palette;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.coloring.R;
import com.jaltezo.util.DisplayUtils;

class ToolAdapter extends RecyclerView.Adapter {

	final ToolbarFragment fragment;
	
	public String[] labels;
	/**
	 * Parallel to labels by position: seven icons for positions 0 to 6.
	 */
	public int[] icons= { R.drawable.toolbar_unlock_icon_color_select,
			R.drawable.toolbar_semi_magic_select,
			R.drawable.toolbar_bucket_select,
			R.drawable.toolbar_unlock_icon_brush_select,
			R.drawable.toolbar_unlock_icon_pastel_select,
			R.drawable.toolbar_unlock_icon_watercolor_select,
			R.drawable.toolbar_unlock_icon_sparkle_select
	};
	
	ToolAdapter(ToolbarFragment toolbarFragment) {
		this.fragment = toolbarFragment;
        labels = fragment.getResources().getStringArray(R.array.toolbars);
	}
	
	@Override
	public int getItemCount() {
		return labels.length;
	}

	public ToolViewHolder newToolViewHolder(ViewGroup parent, int viewType) {
		// Each row is 60 dp wide and as tall as the strip, matching the horizontal layout set up
		// in ToolbarFragment.
		View view = View.inflate(fragment.getContext(), R.layout.row_tool_v1,null);
		view.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPx(fragment.getContext(),60.0F),ViewGroup.LayoutParams.MATCH_PARENT));
		return new ToolViewHolder(fragment, view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindTool((ToolViewHolder)holder, position);
	}

	public void bindTool(ToolViewHolder holder, int position) {
		holder.icon.setImageResource(icons[position]);
		holder.label.setText(labels[position]);
		// ToolClickListener unboxes this tag to learn which tool was tapped.
		holder.itemView.setTag(position);
		// A fresh listener is attached on every bind; it needs only the adapter, not the position.
		holder.itemView.setOnClickListener(new ToolClickListener(this));
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return newToolViewHolder(parent, viewType);
	}
}
