/*
 * Popup covering the whole screen with one centred tip text on a translucent black background.
 * Tapping the text dismisses the popup. The constructor only builds it, so the caller still has to
 * show it.
 */
package com.jaltezo.coloring.home;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltezo.coloring.R;

/** First-run guide: a full-screen dimmed tip that a tap dismisses. */
public class DimPopupWindow extends PopupWindow implements View.OnClickListener {

    public DimPopupWindow(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tip = new TextView(context);
        tip.setText(R.string.edit_guide_tip);
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(20);
        tip.setGravity(Gravity.CENTER);
        // ARGB colour whose alpha byte 0xb0 keeps the dark layer partly see-through.
        tip.setBackgroundColor(0xb0000000);
        tip.setOnClickListener(this);
        setContentView(tip);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
