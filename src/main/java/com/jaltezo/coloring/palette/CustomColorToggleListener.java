package com.jaltezo.coloring.palette;

import android.view.View;

import com.jaltezo.coloring.home.IdeaListView;

/**
 * Flips the favourite button's selected state and passes the new state to setPickingColor on an
 * IdeaListView.
 */
class CustomColorToggleListener implements View.OnClickListener
{
	final CustomColorFragment f;
	
	CustomColorToggleListener(CustomColorFragment f)
	{
		super();
		
		this.f = f;
	}

	@Override
	public void onClick(View v)
	{
		f.favoriteView.setSelected(!f.favoriteView.isSelected());
		if(f.getActivity() instanceof IdeaListView)
		{
			((IdeaListView)f.getActivity()).setPickingColor(f.favoriteView.isSelected());
		}
	}

}
