package com.jaltezo.coloring.palette;

import android.view.View;

import com.jaltezo.coloring.home.IdeaListView;

/**
 * Flips the favourite button's selected state and passes the new state to setPickingColor on an
 * IdeaListView.
 */
class CustomColorToggleListener implements View.OnClickListener
{
	final CustomColorFragment fragment;
	
	CustomColorToggleListener(CustomColorFragment fragment)
	{
		super();
		
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.favoriteView.setSelected(!fragment.favoriteView.isSelected());
		if(fragment.getActivity() instanceof IdeaListView)
		{
			((IdeaListView)fragment.getActivity()).setPickingColor(fragment.favoriteView.isSelected());
		}
	}

}
