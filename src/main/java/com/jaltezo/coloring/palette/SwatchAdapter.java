/*
 * Feeds the swatch list from one colour array at a time. loadPalette swaps the array and scrolls
 * to the remembered pick. Each bound swatch gets a click listener that calls selectSwatch, which
 * stores the position for the current palette, rebinds the old and new swatches and sends the
 * colour to the host. pushSelectedColor resends the stored pick without changing it.
 */
package com.jaltezo.coloring.palette;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltezo.coloring.R;
import com.jaltezo.coloring.home.IdeaListView;

import me.bestapp.opt.util.ScreenUtils;

/**
 * One swatch per colour of the loaded palette. The pick for each palette lives in the fragment's
 * selectedPositions.
 */
class SwatchAdapter extends RecyclerView.Adapter<SwatchHolder>
{
	final PaletteFragment fragment;
	/**
	 * Null until loadPalette runs, which keeps the list empty.
	 */
	int[] colors;

	SwatchAdapter(PaletteFragment fragment)
	{
		super();
		colors = null;
		this.fragment = fragment;
	}


	@Override
	public int getItemCount()
	{
		return colors != null ? colors.length : 0;
	}


	public SwatchHolder createSwatchHolder(ViewGroup parent, int viewType)
	{
		ImageView view = new ImageView(fragment.getContext());
		view.setImageResource(R.drawable.pm_color_swatch);
		// eight swatches per screen width
		int size = ScreenUtils.getScreenWidth(fragment.getContext()) / 8;
		RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		return new SwatchHolder(this.fragment, view);
	}


	@Override
	public void onBindViewHolder(SwatchHolder holder, int position)
	{
		bindSwatch(holder,position);
	}

	public void bindSwatch(SwatchHolder holder, int position)
	{

		// Set in both branches because recycled views keep their old selected state otherwise.
		if(fragment.selectedPositions[fragment.paletteIndex]==position)
			holder.itemView.setSelected(true);
		else
			holder.itemView.setSelected(false);
		holder.itemView.setBackgroundColor(colors[position]);
		// A new listener on each bind captures the position the view currently shows.
		holder.itemView.setOnClickListener(new SwatchClickListener(this,position));
	}

	@Override
	public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createSwatchHolder(parent, viewType);
	}

	/**
	 * Sends nothing when colors is null or the stored position is past the end of the palette.
	 */
	public void pushSelectedColor()
	{
		int index = fragment.selectedPositions[fragment.paletteIndex];
		if(fragment.getActivity() instanceof IdeaListView)
		{
			if (colors != null && colors.length>index)
				((IdeaListView) fragment.getActivity()).setSelectedColor(colors[index]);
		}

	}
	public void loadPalette(int resourceId)
	{
		colors = fragment.getResources().getIntArray(resourceId);
		notifyDataSetChanged();

		// Scrolls to the pick remembered for paletteIndex, so callers must set paletteIndex first.
		fragment.recyclerView.scrollToPosition(fragment.selectedPositions[fragment.paletteIndex]);
	}

	public void selectSwatch(int position)
	{
		int oldIndex = fragment.selectedPositions[fragment.paletteIndex];
		fragment.selectedPositions[fragment.paletteIndex] = position;
		if(oldIndex != position)
		{
			// Only the two affected swatches rebind; clicking the already picked swatch still
			// resends its colour below.
			notifyItemChanged(oldIndex);
			notifyItemChanged(position);
		}

		if(fragment.getActivity() instanceof IdeaListView)
		{
			if (colors != null && colors.length>position)
				((IdeaListView) fragment.getActivity()).setSelectedColor(colors[position]);
		}
	}
}
