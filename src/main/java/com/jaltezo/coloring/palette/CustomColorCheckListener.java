package com.jaltezo.coloring.palette;

import android.widget.RadioButton;

import com.jaltezo.coloring.home.IdeaListView;
import com.jaltezo.coloring.home.view.OnRadioCheckedListener;
import com.jaltezo.coloring.home.view.RadioGroup;

/**
 * Makes the checked button the edited slot and sends that slot's stored colour.
 */
class CustomColorCheckListener implements OnRadioCheckedListener
{
	final CustomColorFragment f;
	
	CustomColorCheckListener(CustomColorFragment f)
	{
		super();
		
		this.f = f;
	}

	@Override
	public void onRadioChecked(RadioGroup group, int checkedId)
	{
		 // selectedButton is updated even when the activity is not an IdeaListView.
		 f.selectedButton = (RadioButton)f.colorGroup.findViewById(checkedId);
		if(f.getActivity() instanceof IdeaListView) {
			// Tags must be "1" to "4" to index colors.
			int color = f.colors[Integer.parseInt(f.selectedButton.getTag().toString()) - 1];
			((IdeaListView) f.getActivity()).setSelectedColor(color);
		}
	}

}
