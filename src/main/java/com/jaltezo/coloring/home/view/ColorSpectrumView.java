/*
 * Builds a row of colour cells from an int array and reports a tapped cell's index to the
 * listener. Calling setColors again rebuilds the row, and the listener is read only when a cell is
 * tapped.
 */
package com.jaltezo.coloring.home.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** A row of colour cells; a tap on one reports its position. */
public class ColorSpectrumView extends LinearLayout {

    private OnItemClickListener listener;

    public ColorSpectrumView(Context context) {
        super(context);
    }

    public void setColors(int[] colors) {
        removeAllViews();
        for (int i = 0; i < colors.length; i++) {
            final int position = i;
            View cell = new View(getContext());
            cell.setBackgroundColor(colors[i]);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping before any listener is set does nothing.
                    if (listener != null)
                        listener.onItemClick(v, position);
                }
            });
            // Width 0 with weight 1 gives every cell an equal share of the row's width.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnColorClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
