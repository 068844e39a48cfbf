package com.jaltezo.coloring.home;

import com.afollestad.materialdialogs.ag;
import com.afollestad.materialdialogs.l;
import com.afollestad.materialdialogs.q;
import com.jaltezo.coloring.library.TemplateLibrary;

class DeleteCreationCallback implements ag {
    final DeleteConfirmClickListener listener;

    DeleteCreationCallback(DeleteConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the page from the library first, then passes the position captured when the menu
     * opened to the adapter.
     */
    @Override
    public void a(q dialog, l dialogAction) {
        TemplateLibrary.getInstance().deletePage(listener.popup.creation);
        listener.popup.adapter.e(listener.popup.position);
        dialog.dismiss();
    }
}
