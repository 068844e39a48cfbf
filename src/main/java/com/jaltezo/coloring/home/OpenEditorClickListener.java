/*
 * Share menu handler that opens the popup's own creation in an editor, passes that same
 * ColoringItem as the PAGE extra, then closes the popup.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.view.View;

import com.dradenex.coloring2.SmoothEditActivity;
import com.jaltezo.coloring.library.TemplateLibrary;

class OpenEditorClickListener implements View.OnClickListener {

    final ShareMenuPopup popup;

    OpenEditorClickListener(ShareMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Opens this creation as is, unlike EditCreationClickListener, which starts a copy.
        // useSmoothEditor picks the editor.
        Class clazz = popup.creation.useSmoothEditor(popup.context) ? SmoothEditActivity.class : EditActivity.class;
        // The intent is stored in the popup's shared intent field, which the other menu handlers
        // also overwrite.
        popup.intent = new Intent(popup.context, clazz);
        popup.intent.putExtra(TemplateLibrary.PAGE, popup.creation);
        popup.context.startActivity(popup.intent);
        // The popup is dismissed only after startActivity returns, so an exception while starting
        // leaves it open.
        popup.dismiss();
    }
}
