package com.jaltezo.coloring.palette;

import android.view.View;

import com.jaltezo.coloring.home.EditActivity;
import com.jaltezo.coloring.home.IdeaListView;

/**
 * Click on the more-colours button switches the hosting IdeaListView to page 3. It does nothing
 * under any other activity.
 */
class PaletteOpenListener implements View.OnClickListener
{
	final PaletteFragment f;
	
	PaletteOpenListener(PaletteFragment f)
	{
		super();
		
		this.f = f;
	}

	
	@Override
	public void onClick(View v)
	{
		if(f.getActivity() instanceof IdeaListView)
		{
			((IdeaListView)f.getActivity()).setPage(EditActivity.MODE_CUSTOM);
		}
	}

}
