/*
 * Dismisses EditActivity's progress dialog on click; the null check makes a click before the
 * dialog exists do nothing.
 */
package com.jaltezo.coloring.home;

import android.view.View;

class ProgressDismissClickListener implements View.OnClickListener {

    final EditActivity activity;

    ProgressDismissClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
    }
}
