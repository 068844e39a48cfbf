/*
 * Forwards each colour reported by the hue slider to the fragment's applyColor, which recolours
 * the selected slot.
 */
package com.jaltezo.coloring.palette;

import com.jaltezo.ui.ColorChangeListener;

class CustomColorChangeListener implements ColorChangeListener
{
	final CustomColorFragment fragment;
	
	CustomColorChangeListener(CustomColorFragment fragment)
	{
		super();
		
		this.fragment = fragment;
	}

	@Override
	public void onColorChanged(int color)
	{
		fragment.applyColor(color);
	}

}
