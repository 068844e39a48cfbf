package com.jaltezo.coloring.home;

import com.afollestad.materialdialogs.ag;
import com.afollestad.materialdialogs.l;
import com.afollestad.materialdialogs.q;
import com.jaltezo.util.MarketUtils;

class ConfirmActionListener implements ag {

    final ShareActivity activity;

    ConfirmActionListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(q dialog, l which) {
        // Rates, then dismisses. Unlike ShareRateListener, it leaves the show-comment flag
        // untouched.
        MarketUtils.rateApp(activity);
        dialog.dismiss();
    }
}
