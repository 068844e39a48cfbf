package com.jaltezo.coloring.home;

import com.afollestad.materialdialogs.ag;
import com.afollestad.materialdialogs.l;
import com.afollestad.materialdialogs.q;

class DialogDismissCallback implements ag {

    final ShareActivity activity;

    DialogDismissCallback(ShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores which and only dismisses the dialog.
     */
    @Override
    public void a(q dialog, l which) {
        dialog.dismiss();
    }
}
