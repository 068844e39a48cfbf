/*
 * View holder that wraps a swatch view and keeps a reference to the palette fragment.
 */
package com.jaltezo.coloring.palette;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SwatchHolder extends RecyclerView.ViewHolder
{
	final PaletteFragment fragment;
	public SwatchHolder(PaletteFragment fragment, View itemView)
	{
		super(itemView);
		this.fragment = fragment;
	}
}
