/*
 * ViewDragHelper callback that captures only the view's dragHandle and clamps each move so the
 * handle stays inside the parent.
 */
package com.jaltezo.coloring.coloring;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/** Lets the undo view's drag handle be dragged anywhere inside the UndoDragView. */
class UndoDragCallback extends ViewDragHelper.Callback {

    final UndoDragView view;

    UndoDragCallback(UndoDragView view) {
        this.view = view;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == view.dragHandle;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Clamps left to the range 0 to parent width minus child width. For example, parent 1080,
        // child 200 and left 950 give 880. A child wider than the parent is pinned at 0.
        return Math.max(0, Math.min(left, view.getWidth() - child.getWidth()));
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return Math.max(0, Math.min(top, view.getHeight() - child.getHeight()));
    }
}
