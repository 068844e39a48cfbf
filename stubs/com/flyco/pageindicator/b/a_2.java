package com.flyco.pageindicator.b;

import android.support.v4.view.ViewPager;

/** Stands in for FlycoPageIndicator's ViewPager page indicator (not served); draws nothing. */
public class a_2 {

    public void setViewPager(ViewPager viewPager) {
    }
}
