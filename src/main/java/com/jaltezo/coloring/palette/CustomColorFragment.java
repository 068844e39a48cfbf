/*
 * Shows four custom colour slots and linked hue, saturation and value sliders. selectedButton
 * holds the checked slot; hue changes recolour that button and write the colour into colors at the
 * slot's index, which the check listener reads back when slots change. The open button switches
 * the host to palette mode, and the favorite button toggles colour picking on the host.
 */
package com.jaltezo.coloring.palette;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.jaltezo.coloring.R;
import com.jaltezo.coloring.home.IdeaListView;
import com.jaltezo.coloring.home.view.RadioGroup;
import com.jaltezo.ui.ColorHueSlider;
import com.jaltezo.ui.ColorSaturationSlider;
import com.jaltezo.ui.ColorValueSlider;

public class CustomColorFragment extends Fragment
{
	RadioGroup colorGroup;
	RadioButton selectedButton;
	private View openButton;
	View favoriteView;
	/**
	 * Current colour of each slot, indexed by button tag minus one. It starts from four fixed
	 * colours, and applyColor overwrites entries.
	 */
	int[] colors ={ Color.parseColor("#ffe256"), Color.parseColor("#5fbffd"), Color.parseColor("#ff61ea"), Color.parseColor("#ff6767") };
	private RadioButton[] colorButtons = new RadioButton[4];
	private Drawable[] swatchDrawables = new Drawable[colorButtons.length];
	
	/**
	 * Tints a freshly mutated copy of the swatch background, so buttons sharing that drawable keep
	 * their own tints. It then stores the colour for the selected slot and passes it to the host.
	 * Does nothing when no slot is selected, and requires the activity to be an IdeaListView.
	 */
	public void applyColor(int color)
	{

		if (selectedButton != null)
		{
			Drawable d = getResources().getDrawable(R.drawable.pm_palette_swatch_bg).mutate();

			// SRC_IN keeps the drawable's shape and alpha but replaces its colour with the given
			// one.
			PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
			d.setColorFilter(filter);
			selectedButton.setBackgroundDrawable(d);
			// button tags are 1-based slot numbers
			colors[Integer.parseInt(selectedButton.getTag().toString())-1]=color;
			((IdeaListView) getActivity()).setSelectedColor(color);
		}
		
	}
	
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
    	// Inflated without a parent, so layout params are set by hand on the next line.
    	View result = inflater.inflate(R.layout.idea_list_palette_custom_container, null);
		result.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    	colorGroup = (RadioGroup)result.findViewById(R.id.customRadioGroup);

    	colorButtons[0] = (RadioButton)result.findViewById(R.id.customRadio1);
    	colorButtons[1] = (RadioButton)result.findViewById(R.id.customRadio2);
    	colorButtons[2] = (RadioButton)result.findViewById(R.id.customRadio3);
    	colorButtons[3] = (RadioButton)result.findViewById(R.id.customRadio4);
		// Slot 1 starts selected, so applyColor(colors[0]) below tints it and sends its colour to
		// the host during creation.
		selectedButton = (RadioButton)result.findViewById(R.id.customRadio1);
		applyColor(colors[0]);
		// Tints every button from colors, including slot 1 a second time.
		for(int i=0;i<colorButtons.length;i++)
		{
			Drawable d = getResources().getDrawable(R.drawable.pm_palette_swatch_bg).mutate();
			PorterDuffColorFilter filter = new PorterDuffColorFilter(colors[i], PorterDuff.Mode.SRC_IN);
			d.setColorFilter(filter);
			colorButtons[i].setBackgroundDrawable(d);
		}
    	// Attached only after the initial tinting, so setup does not call the check listener.
    	colorGroup.setOnCheckedChangeListener(new CustomColorCheckListener(this));
    	ColorHueSlider hue = (ColorHueSlider)result.findViewById(R.id.paletteHue);
		ColorSaturationSlider saturation = (ColorSaturationSlider)result.findViewById(R.id.paletteSaturation);
		ColorValueSlider value = (ColorValueSlider)result.findViewById(R.id.paletteValue);
		// Only the hue slider gets a colour listener; the saturation and value sliders are linked
		// to it.
		hue.linkSaturationSlider(saturation);
		hue.linkValueSlider(value);
		hue.setOnColorChangedListener(new CustomColorChangeListener(this));

		this.openButton = result.findViewById(R.id.openButton);
		this.openButton.setOnClickListener(new CustomColorOpenListener(this));

		this.favoriteView = result.findViewById(R.id.favoriteButton);
		this.favoriteView.setOnClickListener(new CustomColorToggleListener(this));
		return result;
    }

}
