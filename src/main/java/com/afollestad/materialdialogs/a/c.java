/*
 * Runnable that hides the soft keyboard for the dialog's input field. It gets the input method
 * service from the builder's context and, if there is one, asks it to hide input for the field's
 * window token.
 */
package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Hides the keyboard from the dialog's input field; the counterpart of b.
 */
final class c implements Runnable {

    final MaterialDialog a;
    final MaterialDialog.Builder b;

    c(MaterialDialog dialog, MaterialDialog.Builder builder) {
        this.a = dialog;
        this.b = builder;
    }

    @Override
    public void run() {
        final InputMethodManager imm =
            (InputMethodManager) b.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the hide call is skipped then.
        if (imm != null) imm.hideSoftInputFromWindow(a.getInputEditText().getWindowToken(), 0);
    }
}
