/*
 * Makes RadioButtons nested anywhere inside this layout behave as one exclusive group and reports
 * each newly checked button's id. After inflation, walk registers this group as every button's
 * check listener. When a button becomes checked, walk runs again to uncheck all the others before
 * the listener is told.
 */
package com.jaltezo.coloring.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/** A LinearLayout whose RadioButtons, at any depth, are checked one at a time. */
public class RadioGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private OnRadioCheckedListener listener;

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnRadioCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once inflation is complete, so buttons declared in XML at any depth exist; buttons
        // added to the layout later are never hooked.
        walk(this, null);
    }

    /** Hooks every RadioButton under group, or, with a checked button, unchecks the others. */
    private void walk(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (checked == null)
                    ((RadioButton) child).setOnCheckedChangeListener(this);
                else if (child != checked)
                    ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                walk((ViewGroup) child, checked);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking the other buttons calls back here with isChecked false, which is ignored, so
        // only the newly checked button is reported.
        if (isChecked) {
            walk(this, button);
            if (listener != null)
                listener.onRadioChecked(this, button.getId());
        }
    }
}
