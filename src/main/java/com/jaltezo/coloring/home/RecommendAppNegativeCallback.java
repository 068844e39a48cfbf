/*
 * Button callback for a MaterialDialog's negative action that dismisses the dialog and does
 * nothing else.
 */
package com.jaltezo.coloring.home;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Cancel of the recommended-app dialog: only closes it.
 */
class RecommendAppNegativeCallback implements MaterialDialog.SingleButtonCallback {

    final IdeaActivity activity;

    RecommendAppNegativeCallback(IdeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
