/*
 * Delete button handler in the share menu. It closes the popup first, then asks for confirmation
 * in a MaterialDialog. The positive action deletes the creation and the negative action only
 * closes the dialog.
 */
package com.jaltezo.coloring.home;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltezo.coloring.R;

class DeleteConfirmClickListener implements View.OnClickListener {

    final ShareMenuPopup popup;

    DeleteConfirmClickListener(ShareMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        MaterialDialog dialog = new MaterialDialog.Builder(popup.context)
                .title(R.string.confirm)
                .positiveText(R.string.menu_del)
                .cancelable(true)
                .onPositive(new DeleteCreationCallback(this))
                .negativeText(R.string.cancel)
                .onNegative(new DismissDialogCallback(this))
                .build();
        // The window animation is set on the built dialog before show, so it also applies when the
        // dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MenuAnim;
        dialog.show();
    }
}
