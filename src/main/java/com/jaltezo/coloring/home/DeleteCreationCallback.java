/*
 * Positive-button action of the delete confirmation. It removes the popup's creation through
 * TemplateLibrary, reports the row at the popup's position as removed to the popup's adapter, then
 * closes the dialog.
 */
package com.jaltezo.coloring.home;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltezo.coloring.library.TemplateLibrary;

class DeleteCreationCallback implements MaterialDialog.SingleButtonCallback {
    final DeleteConfirmClickListener listener;

    DeleteCreationCallback(DeleteConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction dialogAction) {
        TemplateLibrary.getInstance().deletePage(listener.popup.creation);
        // notifyItemRemoved expects the adapter's item count to have dropped by one at this point.
        listener.popup.adapter.notifyItemRemoved(listener.popup.position);
        dialog.dismiss();
    }
}
