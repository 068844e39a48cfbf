/*
 * Runs whenever the save-local dialog is dismissed and calls OptManager.show on the share activity
 * with a null callback.
 */
package com.jaltezo.coloring.home;

import android.content.DialogInterface;

import me.bestapp.opt.api.OptManager;

class SaveDialogDismissListener implements DialogInterface.OnDismissListener {

    final SaveLocalClickListener parent;

    SaveDialogDismissListener(SaveLocalClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        OptManager.getInstance().show(parent.activity, null);
    }
}
