/*
 * Posted by DelayedShareListener; hides EditActivity's loading view, then opens ShareActivity with
 * the current page as the PAGE extra.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;

import com.jaltezo.coloring.R;
import com.jaltezo.coloring.library.TemplateLibrary;

class ShareStartRunnable implements Runnable {

    final DelayedShareListener listener;

    ShareStartRunnable(DelayedShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.hideLoading();

        Intent intent = new Intent(listener.activity, ShareActivity.class);
        intent.putExtra(TemplateLibrary.PAGE, listener.activity.page);
        listener.activity.startActivity(intent);
        // Must follow startActivity directly to replace the default transition with a slide
        // upward.
        listener.activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }
}
