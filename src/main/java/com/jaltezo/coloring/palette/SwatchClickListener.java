package com.jaltezo.coloring.palette;

import android.view.View;

/**
 * Forwards a tap to the adapter with the position captured at bind time.
 */
class SwatchClickListener implements View.OnClickListener
{
	final SwatchAdapter adapter;
	final int position;
	
	SwatchClickListener(SwatchAdapter a, int p)
	{
		super();
		
		this.adapter = a;
		this.position = p;
	}
	
	@Override
	public void onClick(View v)
	{
		adapter.selectSwatch(position);
	}
}
