/*
 * Click handler for the share menu's dismiss button that closes the popup and takes no other
 * action.
 */
package com.jaltezo.coloring.home;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final ShareMenuPopup popup;

    DismissPopupClickListener(ShareMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
