package com.jaltezo.coloring.home.view;

/** Told which button of a RadioGroup was checked. */
public interface OnRadioCheckedListener {

    void onRadioChecked(RadioGroup group, int checkedId);
}
