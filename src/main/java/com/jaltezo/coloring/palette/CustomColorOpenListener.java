package com.jaltezo.coloring.palette;

import android.view.View;

import com.jaltezo.coloring.home.EditActivity;
import com.jaltezo.coloring.home.IdeaListView;

/**
 * Switches the hosting IdeaListView to page 1. It is ignored under other activities.
 */
class CustomColorOpenListener implements View.OnClickListener
{
	final CustomColorFragment f;
	
	CustomColorOpenListener(CustomColorFragment f)
	{
		super();
		
		this.f = f;
	}

	@Override
	public void onClick(View v)
	{
		if(f.getActivity() instanceof IdeaListView)
		{
			((IdeaListView)f.getActivity()).setPage(EditActivity.MODE_PALETTE);
		}
	}

}
