package com.jaltezo.coloring.home;

/** An editor that ColorPickerFragment reports picked colours to. */
public interface PaletteHost extends IdeaListView {

    void setColor(int color);
}
