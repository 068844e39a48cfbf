package com.jaltezo.coloring.palette;

import android.view.View;

import com.jaltezo.coloring.home.EditActivity;
import com.jaltezo.coloring.home.PaletteHost;

/**
 * Close button handler. It returns the host to its toolbar page, and does nothing if the activity is not a
 * PaletteHost.
 */
class ColorPickerClickListener implements View.OnClickListener {
	final ColorPickerFragment fragment;
	ColorPickerClickListener(ColorPickerFragment colorPickerFragment) {
		this.fragment = colorPickerFragment;
	}
	@Override
	public void onClick(View v) {
		if(fragment.getActivity() instanceof PaletteHost)
			((PaletteHost)fragment.getActivity()).setPage(EditActivity.MODE_TOOLBAR);
	}
}
