package com.dradenex.coloring2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/** The share tip's button: takes a snapshot, which ResultHandler saves and shares. */
class InfoDialogCallback implements MaterialDialog.SingleButtonCallback {
    final SmoothEditActivity activity;

    InfoDialogCallback(SmoothEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.showLoading();
        activity.canvas.setCallback(new ResultHandler(activity));
    }
}
