package com.jaltezo.coloring.home;

/**
 * An editor that its palette pages tell the chosen colour, the page to show and whether a tap
 * picks a colour instead of filling.
 */
public interface IdeaListView {
    int getSelectedColor();

    void setSelectedColor(int color);

    void setPage(int page);

    void setPickingColor(boolean picking);
}
