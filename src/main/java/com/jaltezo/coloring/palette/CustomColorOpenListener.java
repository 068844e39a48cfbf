/*
 * On click, asks a hosting IdeaListView to show the palette page; any other host is ignored.
 */
package com.jaltezo.coloring.palette;

import android.view.View;

import com.jaltezo.coloring.home.EditActivity;
import com.jaltezo.coloring.home.IdeaListView;

class CustomColorOpenListener implements View.OnClickListener
{
	final CustomColorFragment fragment;
	
	CustomColorOpenListener(CustomColorFragment fragment)
	{
		super();
		
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		if(fragment.getActivity() instanceof IdeaListView)
		{
			((IdeaListView)fragment.getActivity()).setPage(EditActivity.MODE_PALETTE);
		}
	}

}
