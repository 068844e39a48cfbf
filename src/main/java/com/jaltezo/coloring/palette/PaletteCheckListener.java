/*
 * Handles the nine palette radio buttons. Each one records its 0-based index as the fragment's
 * paletteIndex and loads its colour array into the swatch adapter; the stored pick for that
 * palette is then pushed to the host.
 */
package com.jaltezo.coloring.palette;

import android.widget.RadioGroup;

import com.jaltezo.coloring.R;

/**
 * Maps each palette radio button to its slot in selectedPositions and its colour array resource.
 */
class PaletteCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final PaletteFragment fragment;

	PaletteCheckListener(PaletteFragment fragment)
	{
		super();

		this.fragment = fragment;
	}


	/**
	 * Order matters here. paletteIndex must be set before loadPalette, because loadPalette scrolls
	 * to selectedPositions[paletteIndex], and pushSelectedColor runs last so it reads the new
	 * palette's colours. The null checks cover a change fired before onCreateView creates the
	 * adapter.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// An id not listed leaves paletteIndex and the palette unchanged, but the current colour
		// is still pushed.
		switch(checkedId)
		{
			case R.id.paletteRadio1:
				fragment.paletteIndex = 0;
				if(fragment.adapter!=null)
					fragment.adapter.loadPalette(R.array.palette_standard);
				break;
			case R.id.paletteRadio2:
				fragment.paletteIndex = 1;
				if(fragment.adapter!=null)
					fragment.adapter.loadPalette(R.array.palette_pastel);
				break;
			case R.id.paletteRadio3:
				// For example, the third button gives index 2 and the fantasy palette, whose
				// stored pick is selectedPositions[2].
				fragment.paletteIndex = 2;
				if(fragment.adapter!=null)
					fragment.adapter.loadPalette(R.array.palette_fantasy);
				break;
			case R.id.paletteRadio4:
				fragment.paletteIndex = 3;
				if(fragment.adapter!=null)
					fragment.adapter.loadPalette(R.array.palette_metal);
				break;
			case R.id.paletteRadio5:
				fragment.paletteIndex = 4;
				if(fragment.adapter!=null)
					fragment.adapter.loadPalette(R.array.palette_sea);
				break;
			case R.id.paletteRadio6:
				fragment.paletteIndex = 5;
				if(fragment.adapter!=null)
					fragment.adapter.loadPalette(R.array.palette_summer);
				break;
			case R.id.paletteRadio7:
				fragment.paletteIndex = 6;
				if(fragment.adapter!=null)
					fragment.adapter.loadPalette(R.array.palette_autumn);
				break;
			case R.id.paletteRadio8:
				fragment.paletteIndex = 7;
				if(fragment.adapter!=null)
					fragment.adapter.loadPalette(R.array.palette_winter);
				break;
			case R.id.paletteRadio9:
				fragment.paletteIndex = 8;
				if(fragment.adapter!=null)
					fragment.adapter.loadPalette(R.array.palette_night);
				break;
		}
		if(fragment.adapter!=null)
			fragment.adapter.pushSelectedColor();
	}

}
