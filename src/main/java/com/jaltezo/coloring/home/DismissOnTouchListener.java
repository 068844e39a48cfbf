/*
 * Click handler set on the share popup's root view, so a tap on the menu's background closes the
 * popup.
 */
package com.jaltezo.coloring.home;

import android.view.View;

class DismissOnTouchListener implements View.OnClickListener {

    final ShareMenuPopup popup;

    DismissOnTouchListener(ShareMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
