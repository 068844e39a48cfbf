package com.jaltezo.coloring.palette;

import android.widget.RadioGroup;

import com.jaltezo.coloring.R;

/**
 * Maps each palette radio button to its slot in selectedColors and its colour array resource.
 */
class PaletteCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final PaletteFragment f;

	PaletteCheckListener(PaletteFragment f)
	{
		super();

		this.f = f;
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// An id not listed leaves selectedIndex and the palette unchanged, but the current colour
		// is still pushed.
		switch(checkedId)
		{
			case R.id.paletteRadio1:
				f.selectedIndex = 0;
				// adapter is null if the group fires before onCreateView has created it.
				if(f.adapter!=null)
					f.adapter.loadPalette(R.array.palette_standard);
				break;
			case R.id.paletteRadio2:
				f.selectedIndex = 1;
				if(f.adapter!=null)
					f.adapter.loadPalette(R.array.palette_pastel);
				break;
			case R.id.paletteRadio3:
				f.selectedIndex = 2;
				if(f.adapter!=null)
					f.adapter.loadPalette(R.array.palette_fantasy);
				break;
			case R.id.paletteRadio4:
				f.selectedIndex = 3;
				if(f.adapter!=null)
					f.adapter.loadPalette(R.array.palette_metal);
				break;
			case R.id.paletteRadio5:
				f.selectedIndex = 4;
				if(f.adapter!=null)
					f.adapter.loadPalette(R.array.palette_sea);
				break;
			case R.id.paletteRadio6:
				f.selectedIndex = 5;
				if(f.adapter!=null)
					f.adapter.loadPalette(R.array.palette_summer);
				break;
			case R.id.paletteRadio7:
				f.selectedIndex = 6;
				if(f.adapter!=null)
					f.adapter.loadPalette(R.array.palette_autumn);
				break;
			case R.id.paletteRadio8:
				f.selectedIndex = 7;
				if(f.adapter!=null)
					f.adapter.loadPalette(R.array.palette_winter);
				break;
			case R.id.paletteRadio9:
				f.selectedIndex = 8;
				if(f.adapter!=null)
					f.adapter.loadPalette(R.array.palette_night);
				break;
		}
		// Runs after the new palette is loaded, so the pushed colour comes from the new array.
		if(f.adapter!=null)
			f.adapter.pushSelectedColor();
	}

}
