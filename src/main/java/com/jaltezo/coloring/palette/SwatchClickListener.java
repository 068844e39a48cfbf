/*
 * Click handler for one swatch; passes its captured position to the adapter's selectSwatch.
 */
package com.jaltezo.coloring.palette;

import android.view.View;

class SwatchClickListener implements View.OnClickListener
{
	final SwatchAdapter adapter;
	final int position;
	
	SwatchClickListener(SwatchAdapter adapter, int position)
	{
		super();
		
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		adapter.selectSwatch(position);
	}
}
