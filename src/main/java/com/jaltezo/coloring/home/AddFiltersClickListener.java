/*
 * Opens the filter screen from the share screen: a click logs an "add_filters" analytics event,
 * then starts FilterActivity with the current coloring item as the PAGE extra.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.view.View;

import com.jaltezo.coloring.library.TemplateLibrary;
import com.umeng.analytics.MobclickAgent;

class AddFiltersClickListener implements View.OnClickListener {

    final ShareActivity activity;

    AddFiltersClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "add_filters");
        Intent intent = new Intent(activity, FilterActivity.class);
        intent.putExtra(TemplateLibrary.PAGE, activity.coloringItem);
        // The result comes back through ShareActivity's onActivityResult with request code 0.
        activity.startActivityForResult(intent, 0);
    }
}
