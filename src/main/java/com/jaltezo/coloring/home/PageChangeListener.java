package com.jaltezo.coloring.home;

import com.jaltezo.util.Book;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * Keeps the title switcher on the title of the page the carousel shows.
 */
class PageChangeListener implements RecyclerViewPager.OnPageChangedListener {

    final HomeActivity activity;

    PageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        Book book = activity.adapter.categories.getBook(newPosition);
        if (book != null)
            activity.titleSwitcher.setText(book.title);
    }
}
