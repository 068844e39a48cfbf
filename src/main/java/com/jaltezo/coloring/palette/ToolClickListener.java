/*
 * Handles taps on toolbar rows: it reads the position stored in the row's tag and either switches
 * EditActivity's page or slides a ColorPickerFragment into tool_container. Any exception during
 * this is swallowed, so a bad tag or a detached fragment simply makes the tap do nothing.
 */
package com.jaltezo.coloring.palette;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jaltezo.coloring.R;
import com.jaltezo.coloring.home.EditActivity;

/**
 * Positions 0 and 1 open the palette and custom pages of EditActivity. Positions 2 to 6 each open a colour picker
 * with its own colour array.
 */
class ToolClickListener implements View.OnClickListener {
	/**
	 * Gives access to the toolbar fragment, its activity and its fragment manager.
	 */
	final ToolAdapter adapter;
	ToolClickListener(ToolAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		try {
			// The tag is set in ToolAdapter.bindTool; a missing tag makes the unboxing throw,
			// which the catch below absorbs.
			int position = (Integer) v.getTag();
			if (position == 0) {
				// Any host other than EditActivity ignores the tap.
				if(adapter.fragment.getActivity() instanceof EditActivity) {
					((EditActivity)adapter.fragment.getActivity()).setPage(EditActivity.MODE_PALETTE);
				}
			} else if (position == 1) {
				if(adapter.fragment.getActivity() instanceof EditActivity) {
					((EditActivity)adapter.fragment.getActivity()).setPage(EditActivity.MODE_CUSTOM);
				}
			} else if (position == 2) {
				// The back-stack entry lets Back pop the picker and restore the previous content;
				// custom animations apply only to operations added after them, so they are set
				// before replace.
				FragmentTransaction transaction = adapter.fragment.getFragmentManager().beginTransaction();
				transaction.addToBackStack(null);
				transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
				transaction.replace(R.id.tool_container, ColorPickerFragment.newInstance(R.array.color_array_0));
				transaction.commit();
			} else if(position == 3) {
				// Same steps as position 2; the array index is always position minus 2, so
				// position 3 opens colour_array_1.
				FragmentTransaction transaction = adapter.fragment.getFragmentManager().beginTransaction();
				transaction.addToBackStack(null);
				transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
				transaction.replace(R.id.tool_container, ColorPickerFragment.newInstance(R.array.color_array_1));
				transaction.commit();
			} else if(position == 4) {
				FragmentTransaction transaction = adapter.fragment.getFragmentManager().beginTransaction();
				transaction.addToBackStack(null);
				transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
				transaction.replace(R.id.tool_container, ColorPickerFragment.newInstance(R.array.color_array_2));
				transaction.commit();
			} else if(position == 5) {
				FragmentTransaction transaction = adapter.fragment.getFragmentManager().beginTransaction();
				transaction.addToBackStack(null);
				transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
				transaction.replace(R.id.tool_container, ColorPickerFragment.newInstance(R.array.color_array_3));
				transaction.commit();
			} else if(position == 6) {
				FragmentTransaction transaction = adapter.fragment.getFragmentManager().beginTransaction();
				transaction.addToBackStack(null);
				transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
				transaction.replace(R.id.tool_container, ColorPickerFragment.newInstance(R.array.color_array_4));
				transaction.commit();
			}
		} catch (Exception e) {
		}
	}
}
