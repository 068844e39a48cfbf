package com.jaltezo.coloring.home;

import android.view.View;

import com.afollestad.materialdialogs.q;
import com.afollestad.materialdialogs.x;
import com.jaltezo.coloring.R;

class DeleteConfirmClickListener implements View.OnClickListener {

    final ShareMenuPopup popup;

    DeleteConfirmClickListener(ShareMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The menu closes first. The creation and position stay on the popup object for the delete
        // callback.
        popup.dismiss();
        q dialog = new x(popup.context)
                .j(R.string.confirm)
                .v(R.string.menu_del)
                .b(true)
                .a(new DeleteCreationCallback(this))
                .D(R.string.cancel)
                .b(new DismissDialogCallback(this))
                .h();
        // The window animation is set on the built dialog before show(), so the opening uses
        // MenuAnim.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MenuAnim;
        dialog.show();
    }
}
