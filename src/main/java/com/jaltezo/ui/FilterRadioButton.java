package com.jaltezo.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/** A border-style choice in the filter screen's radio group. */
public class FilterRadioButton extends AppCompatRadioButton {

    public FilterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
