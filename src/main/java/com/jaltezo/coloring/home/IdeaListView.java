package com.jaltezo.coloring.home;

/**
 * Contract for a view that shows a paged idea list with a mode and a loading indicator.
 */
public interface IdeaListView {
    int getPage();

    void setMode(int mode);

    void setPage(int page);

    void setLoading(boolean show);
}
