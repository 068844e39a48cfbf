package com.jaltezo.coloring.home;

import android.content.Intent;
import android.view.View;

import com.dradenex.coloring2.SmoothEditActivity;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.ColoringItem;

class EditCreationClickListener implements View.OnClickListener {

    final ShareMenuPopup popup;

    EditCreationClickListener(ShareMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Starts a new creation from the same template instead of editing this one. Only the
        // template fields and the type are copied.
        ColoringItem newItem = new ColoringItem();
        newItem.templatePath = popup.creation.templatePath;
        newItem.pageId = popup.creation.pageId;
        newItem.fileName = popup.creation.fileName;
        newItem.bookId = popup.creation.bookId;

        boolean newEngine = newItem.useSmoothEditor(popup.context);

        // ids of creations for the smooth editor carry a "v2" prefix
        String id = newEngine ? "v2" : "";
        // For example, a smooth template gives "v2" followed by the millisecond time; other
        // templates get the time alone.
        id += System.currentTimeMillis() + "";
        newItem.workId = id;
        newItem.templateType = popup.creation.templateType;

        // useSmoothEditor is evaluated again here; the editor class must agree with the id prefix chosen
        // above.
        Class clazz = newItem.useSmoothEditor(popup.context) ? SmoothEditActivity.class : EditActivity.class;
        popup.intent = new Intent(popup.context, clazz);
        popup.intent.putExtra(TemplateLibrary.PAGE, newItem);
        popup.context.startActivity(popup.intent);
        popup.dismiss();
    }
}
