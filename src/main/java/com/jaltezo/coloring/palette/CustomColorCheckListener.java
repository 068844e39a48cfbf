/*
 * Records the newly checked custom slot as the fragment's selected button. When the host is an
 * IdeaListView, it also sends that slot's stored colour as the selected colour.
 */
package com.jaltezo.coloring.palette;

import android.widget.RadioButton;

import com.jaltezo.coloring.home.IdeaListView;
import com.jaltezo.coloring.home.view.OnRadioCheckedListener;
import com.jaltezo.coloring.home.view.RadioGroup;

class CustomColorCheckListener implements OnRadioCheckedListener
{
	final CustomColorFragment fragment;
	
	CustomColorCheckListener(CustomColorFragment fragment)
	{
		super();
		
		this.fragment = fragment;
	}

	@Override
	public void onRadioChecked(RadioGroup group, int checkedId)
	{
		 fragment.selectedButton = (RadioButton)fragment.colorGroup.findViewById(checkedId);
		if(fragment.getActivity() instanceof IdeaListView) {
			// A tag of "2" picks colors[1]; a tag outside 1 to 4, or one that is not a number,
			// throws.
			int color = fragment.colors[Integer.parseInt(fragment.selectedButton.getTag().toString()) - 1];
			((IdeaListView) fragment.getActivity()).setSelectedColor(color);
		}
	}

}
