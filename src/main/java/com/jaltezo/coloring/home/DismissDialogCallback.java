package com.jaltezo.coloring.home;

import com.afollestad.materialdialogs.ag;
import com.afollestad.materialdialogs.l;
import com.afollestad.materialdialogs.q;

/**
 * Cancel action: closes the confirm dialog without deleting anything.
 */
class DismissDialogCallback implements ag {

    final DeleteConfirmClickListener listener;

    DismissDialogCallback(DeleteConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(q dialog, l dialogAction) {
        dialog.dismiss();
    }
}
