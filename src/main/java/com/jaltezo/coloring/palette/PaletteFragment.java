/*
 * Hosts the preset palettes: a group of nine palette buttons above a horizontal swatch list, plus
 * a button that switches the host to custom-colour mode. The fragment owns the state that its
 * listeners and the adapter read and write: adapter, recyclerView, paletteIndex, and one
 * remembered swatch position per palette.
 */
package com.jaltezo.coloring.palette;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaltezo.coloring.R;

public class PaletteFragment extends Fragment
{
	private RadioGroup colorGroup;
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton3;
	private RadioButton radioButton4;
	private RadioButton radioButton5;
	private RadioButton radioButton6;
	private RadioButton radioButton7;
	private RadioButton radioButton8;
	private RadioButton radioButton9;
	private View extraView;

	RecyclerView recyclerView;
	private View moreButton;

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * Created in onCreateView; null before that, which PaletteCheckListener guards against.
	 */
	SwatchAdapter adapter;
	// selected swatch position for each of the nine palettes
	int[] selectedPositions = new int[9];
	/**
	 * Index into selectedPositions of the palette on screen, 0 to 8, set by PaletteCheckListener.
	 */
	int paletteIndex = 0;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.idea_list_palette_container, null);
		colorGroup = (RadioGroup) view.findViewById(R.id.paletteRadioGroup);
		radioButton1 = (RadioButton) view.findViewById(R.id.paletteRadio1);
		radioButton2 = (RadioButton) view.findViewById(R.id.paletteRadio2);
		radioButton3 = (RadioButton) view.findViewById(R.id.paletteRadio3);
		radioButton4 = (RadioButton) view.findViewById(R.id.paletteRadio4);
		radioButton5 = (RadioButton) view.findViewById(R.id.paletteRadio5);
		radioButton6 = (RadioButton) view.findViewById(R.id.paletteRadio6);
		radioButton7 = (RadioButton) view.findViewById(R.id.paletteRadio7);
		radioButton8= (RadioButton) view.findViewById(R.id.paletteRadio8);
		radioButton9 = (RadioButton) view.findViewById(R.id.paletteRadio9);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		moreButton = view.findViewById(R.id.moreColorsButton);
		moreButton.setOnClickListener(new PaletteOpenListener(this));
		// Set before the adapter exists, but the initial check below comes after the adapter is
		// created, so the first palette can load.
		colorGroup.setOnCheckedChangeListener(new PaletteCheckListener(this));
		// Every palette starts with the fifth swatch, position 4, picked. This runs on each view
		// creation, so picks reset whenever the view is rebuilt.
		for (int i = 0; i < selectedPositions.length; i++)
		{
			selectedPositions[i] = 4;
		}

		adapter = new SwatchAdapter(this);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		// If the first button was not already checked, this fires PaletteCheckListener, which
		// loads the standard palette, scrolls to its pick and pushes its colour.
		colorGroup.check(R.id.paletteRadio1);
		// Pushes again directly; if no palette has been loaded, colors is null and nothing is
		// sent.
		adapter.pushSelectedColor();
		return view;
	}

}
