/*
 * Share button handler in the creation menu. It logs a share_btn analytics event through
 * MobclickAgent, opens ShareActivity with the creation as the PAGE extra, then closes the popup.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.view.View;

import com.jaltezo.coloring.library.TemplateLibrary;
import com.umeng.analytics.MobclickAgent;

class ShareClickListener implements View.OnClickListener {

    final ShareMenuPopup popup;

    ShareClickListener(ShareMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(popup.context, "share_btn");
        popup.intent = new Intent(popup.context, ShareActivity.class);
        popup.intent.putExtra(TemplateLibrary.PAGE, popup.creation);
        popup.context.startActivity(popup.intent);
        popup.dismiss();
    }
}
