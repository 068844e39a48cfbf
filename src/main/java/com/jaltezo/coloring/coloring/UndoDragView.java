/*
 * A layout whose children can be dragged by a ViewDragHelper, with the drag rules supplied by
 * UndoDragCallback. After inflation it keeps references to the undo button and the drag handle.
 * Touch events go to shouldInterceptTouchEvent for interception and to processTouchEvent for
 * handling. Any exception thrown by the helper is swallowed.
 */
package com.jaltezo.coloring.coloring;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaltezo.coloring.R;

public class UndoDragView extends RelativeLayout {

    private ViewDragHelper dragHelper;

    View undoButton;

    View dragHandle;

    public UndoDragView(Context context) {

        super(context);
        initDragHelper();
    }

    public UndoDragView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initDragHelper();
    }

    public UndoDragView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initDragHelper();
    }

    private void initDragHelper() {

        // Sensitivity 1.0 keeps the helper's normal touch-slop scale.
        dragHelper = ViewDragHelper.create(this, 1.f, new UndoDragCallback(this));
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        // findViewById gives null if the inflated layout lacks these ids.
        undoButton = findViewById(R.id.undo_button);
        dragHandle = findViewById(R.id.undo_drag_handle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // If the helper throws, the event is not intercepted and the children receive it.
        boolean handled = false;
        try {
            handled = dragHelper.shouldInterceptTouchEvent(event);
        } catch (Exception e) {
            // ignore
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            // ignore
        }
        // Always consumes the event, so the helper keeps receiving the rest of the gesture.
        return true;
    }

}
