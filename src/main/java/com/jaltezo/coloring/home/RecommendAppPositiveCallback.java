/*
 * Button callback for a MaterialDialog's positive action. It opens the market page for the package
 * name given at construction, so each instance serves one app.
 */
package com.jaltezo.coloring.home;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltezo.util.MarketUtils;

/**
 * OK of the recommended-app dialog: opens that app's market page.
 */
class RecommendAppPositiveCallback implements MaterialDialog.SingleButtonCallback {

    final IdeaActivity activity;
    final String pkgName;

    RecommendAppPositiveCallback(IdeaActivity activity, String pkgName) {
        this.activity = activity;
        this.pkgName = pkgName;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        MarketUtils.openMarket(activity, pkgName);
    }
}
