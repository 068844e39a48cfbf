package com.flyco.pageindicator.indicator;

import android.support.v4.view.ViewPager;

/** Stands in for FlycoPageIndicator's ViewPager page indicator (not served); draws nothing. */
public class FlycoPageIndicaor {

    public void setViewPager(ViewPager viewPager) {
    }
}
