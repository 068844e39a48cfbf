package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.x;

final class b implements Runnable {

    final MaterialDialog a;
    final x b;

    b(MaterialDialog dialog, x builder) {
        this.a = dialog;
        this.b = builder;
    }

    @Override
    public void run() {
        // Focus is requested before showSoftInput so the keyboard attaches to this view.
        a.h().requestFocus();
        final InputMethodManager imm =
            (InputMethodManager) b.a().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; in that case nothing is shown.
        if (imm != null) imm.showSoftInput(a.h(), InputMethodManager.SHOW_IMPLICIT);
    }
}
