/*
 * Runnable that focuses the dialog's input field and asks the input method service, taken from the
 * builder's context, to show the keyboard for that field.
 */
package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;


final class b implements Runnable {

    final MaterialDialog a;
    final MaterialDialog.Builder b;

    b(MaterialDialog dialog, MaterialDialog.Builder builder) {
        this.a = dialog;
        this.b = builder;
    }

    @Override
    public void run() {
        a.getInputEditText().requestFocus();
        final InputMethodManager imm =
            (InputMethodManager) b.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // No keyboard is requested if the service lookup returns null.
        if (imm != null) imm.showSoftInput(a.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
    }
}
