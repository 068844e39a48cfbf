/*
 * Single-method callback for a tapped view; it is the listener type that BaseColoringAdapter
 * stores for its subclasses.
 */
package com.jaltezo.coloring.home;

import android.view.View;

public interface OnViewClickListener {
    void onClick(View view);
}
