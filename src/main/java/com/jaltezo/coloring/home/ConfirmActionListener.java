/*
 * Handles a dialog button press on the share screen by opening the rating flow through
 * MarketUtils.rateApp, then dismissing the dialog.
 */
package com.jaltezo.coloring.home;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltezo.util.MarketUtils;

class ConfirmActionListener implements MaterialDialog.SingleButtonCallback {

    final ShareActivity activity;

    ConfirmActionListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        MarketUtils.rateApp(activity);
        dialog.dismiss();
    }
}
