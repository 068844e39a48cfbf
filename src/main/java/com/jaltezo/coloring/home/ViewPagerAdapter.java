/*
 * Pages a fixed list of views for EditActivity's ViewPager: each view is added to the container
 * when its page is created, removed when destroyed, and serves as its own page key.
 */
package com.jaltezo.coloring.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ViewPagerAdapter extends PagerAdapter {

    final EditActivity activity;
    private List<View> views;

    ViewPagerAdapter(EditActivity activity, List views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // addView throws if the view already has a parent, so each view must be detached before
        // its page is created again.
        container.addView(views.get(position), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are always rebuilt
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return views.size();
    }
}
