/*
 * Shows fifteen colour swatches whose colours come from an integer-array resource passed in
 * through newInstance. onCreateView reads that resource id from the arguments and calls
 * bindSwatches, which loads the colours, paints each swatch, makes this fragment the click
 * listener and, under EditActivity, preselects the first colour. onClick keeps exactly one swatch
 * selected and sends its colour to the host activity when the host is a PaletteHost. The array
 * must hold at least fifteen entries, or painting swatch 14 throws ArrayIndexOutOfBoundsException.
 */
package com.jaltezo.coloring.palette;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.coloring.R;
import com.jaltezo.coloring.home.EditActivity;
import com.jaltezo.coloring.home.PaletteHost;

public class ColorPickerFragment extends Fragment implements View.OnClickListener {
    /**
     * Swatch n is painted with colors[n] and sends colors[n] when tapped; all fifteen are set in
     * bindSwatches.
     */
    private View swatch0;
    private View swatch1;
    private View swatch2;
    private View swatch3;
    private View swatch4;
    private View swatch5;
    private View swatch6;
	private View swatch7;
	private View swatch8;
	private View swatch9;
	private View swatch10;
	private View swatch11;
	private View swatch12;
	private View swatch13;
	private View swatch14;
	
	// newInstance constructor for creating fragment with arguments
	public static ColorPickerFragment newInstance(int colorArrayRes) {
		// The id goes into the arguments bundle so it survives the framework recreating the
		// fragment; onCreateView reads it back.
		ColorPickerFragment fragment = new ColorPickerFragment();
		Bundle args = new Bundle();
		args.putInt("colorArrayRes", colorArrayRes);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Holds -1 until onCreateView reads the argument.
	 */
	private int colorArrayResId = -1;

	/**
	 * Requires the fragment to be attached, so getContext is non-null, and the layout to contain
	 * swatch_0 through swatch_14.
	 */
	public void bindSwatches(View v, int colorArrayResId) {
		colors = getContext().getResources().getIntArray(colorArrayResId);
    	swatch0 = v.findViewById(R.id.swatch_0);
    	swatch1 = v.findViewById(R.id.swatch_1);
    	swatch2 = v.findViewById(R.id.swatch_2);
    	swatch3 = v.findViewById(R.id.swatch_3);
    	swatch4 = v.findViewById(R.id.swatch_4);
    	swatch5 = v.findViewById(R.id.swatch_5);
    	swatch6 = v.findViewById(R.id.swatch_6);
    	swatch7 = v.findViewById(R.id.swatch_7);
    	swatch8 = v.findViewById(R.id.swatch_8);
    	swatch9 = v.findViewById(R.id.swatch_9);
    	swatch10 = v.findViewById(R.id.swatch_10);
    	swatch11 = v.findViewById(R.id.swatch_11);
		swatch12 = v.findViewById(R.id.swatch_12);
		swatch13 = v.findViewById(R.id.swatch_13);
		swatch14 = v.findViewById(R.id.swatch_14);

		// Indexes 0 to 14 directly, so a colour array shorter than fifteen fails here.
		swatch0.setBackgroundColor(colors[0]);
    	swatch1.setBackgroundColor(colors[1]);
    	swatch2.setBackgroundColor(colors[2]);
    	swatch3.setBackgroundColor(colors[3]);
    	swatch4.setBackgroundColor(colors[4]);
    	swatch5.setBackgroundColor(colors[5]);
    	swatch6.setBackgroundColor(colors[6]);
    	swatch7.setBackgroundColor(colors[7]);
    	swatch8.setBackgroundColor(colors[8]);
    	swatch9.setBackgroundColor(colors[9]);
    	swatch10.setBackgroundColor(colors[10]);
    	swatch11.setBackgroundColor(colors[11]);
		swatch12.setBackgroundColor(colors[12]);
		swatch13.setBackgroundColor(colors[13]);
		swatch14.setBackgroundColor(colors[14]);

    	swatch0.setOnClickListener(this);
    	swatch1.setOnClickListener(this);
    	swatch2.setOnClickListener(this);
    	swatch3.setOnClickListener(this);
    	swatch4.setOnClickListener(this);
    	swatch5.setOnClickListener(this);
    	swatch6.setOnClickListener(this);
    	swatch7.setOnClickListener(this);
    	swatch8.setOnClickListener(this);
    	swatch9.setOnClickListener(this);
    	swatch10.setOnClickListener(this);
    	swatch11.setOnClickListener(this);
		swatch12.setOnClickListener(this);
		swatch13.setOnClickListener(this);
		swatch14.setOnClickListener(this);
		
		// Only EditActivity gets an initial colour; another PaletteHost sees no colour and no
		// selected swatch until a tap. For example, opening colour_array_0 in EditActivity sets
		// colors[0] at once.
		if(getActivity() instanceof EditActivity) {
			((EditActivity)getActivity()).setColor(colors[0]);
			swatch0.setSelected(true);
		}
    }

	@Override
	public void onClick(View v) {
		// Clearing every swatch before selecting v leaves exactly one highlighted.
		swatch0.setSelected(false);
		swatch1.setSelected(false);
		swatch2.setSelected(false);
		swatch3.setSelected(false);
		swatch4.setSelected(false);
		swatch5.setSelected(false);
		swatch6.setSelected(false);
		swatch7.setSelected(false);
		swatch8.setSelected(false);
		swatch9.setSelected(false);
		swatch10.setSelected(false);
		swatch11.setSelected(false);
		swatch12.setSelected(false);
		swatch13.setSelected(false);
		swatch14.setSelected(false);
		v.setSelected(true);		
		// The highlight changes even when the host is not a PaletteHost; only the colour handoff
		// needs the host.
		if(getActivity() instanceof PaletteHost) {
			PaletteHost host = (PaletteHost) getActivity();
			if(colors==null)
				return;
			// Matches by identity against the swatch fields, so tapping swatch_7 sends colors[7];
			// a view that is not a swatch sends nothing.
			if(swatch0.equals(v)) {
				host.setColor(colors[0]);
			} else if(swatch1.equals(v)) {
				host.setColor(colors[1]);
			} else if(swatch2.equals(v)) {
				host.setColor(colors[2]);
			} else if(swatch3.equals(v)) {
				host.setColor(colors[3]);
			} else if(swatch4.equals(v)) {
				host.setColor(colors[4]);
			} else if(swatch5.equals(v)) {
				host.setColor(colors[5]);
			} else if(swatch6.equals(v)) {
				host.setColor(colors[6]);
			} else if(swatch7.equals(v)) {
					host.setColor(colors[7]);
			} else if(swatch8.equals(v)) {
				host.setColor(colors[8]);
			} else if(swatch9.equals(v)) {
				host.setColor(colors[9]);
			} else if(swatch10.equals(v)) {
				host.setColor(colors[10]);
			} else if(swatch11.equals(v)) {
				host.setColor(colors[11]);
			} else if(swatch12.equals(v)) {
				host.setColor(colors[12]);
			} else if(swatch13.equals(v)) {
				host.setColor(colors[13]);
			} else if(swatch14.equals(v)) {
				host.setColor(colors[14]);
			}
		}
	}

    /**
     * Filled in bindSwatches and null before it.
     */
    int[] colors = null;

    @Nullable @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so full-size layout params are set by hand.
        View v = inflater.inflate(R.layout.fragment_color_picker, null);
		v.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
				));
        // getArguments is null unless the fragment was built through newInstance, which would
        // throw here.
        colorArrayResId = getArguments().getInt("colorArrayRes");
        bindSwatches(v, colorArrayResId);
        // register listener to button
        v.findViewById(R.id.close).setOnClickListener(new ColorPickerClickListener(this));
		return v;
    }

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
