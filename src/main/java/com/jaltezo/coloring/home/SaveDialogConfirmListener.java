package com.jaltezo.coloring.home;

import com.afollestad.materialdialogs.ag;
import com.afollestad.materialdialogs.l;
import com.afollestad.materialdialogs.q;

/**
 * Only dismisses. The follow-up happens in SaveDialogDismissListener, which fires on this dismiss
 * too.
 */
class SaveDialogConfirmListener implements ag {

    final SaveLocalClickListener parent;

    SaveDialogConfirmListener(SaveLocalClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(q dialog, l which) {
        dialog.dismiss();
    }
}
