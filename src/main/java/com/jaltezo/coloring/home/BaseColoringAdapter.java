/*
 * Abstract RecyclerView adapter base that gives subclasses the context, an optional view click
 * listener and the TemplateLibrary singleton, fetched once when the adapter is created.
 */
package com.jaltezo.coloring.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.jaltezo.coloring.library.TemplateLibrary;

public abstract class BaseColoringAdapter extends RecyclerView.Adapter {
    protected OnViewClickListener listener;
    protected Context context;
    protected TemplateLibrary library = TemplateLibrary.getInstance();

    public BaseColoringAdapter(Context context) {
        this.context = context;
    }

    /**
     * listener stays null until this is called, so code reading it must allow for null.
     */
    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }
}
