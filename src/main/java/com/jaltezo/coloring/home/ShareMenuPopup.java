/*
 * Full-screen popup menu for one saved creation, offering delete, edit a copy, share, open in
 * editor and close. Each button gets a small listener that holds this popup and reads its shared
 * context, creation, adapter and position fields. The launch handlers store their intent in the
 * intent field. The delete button is hidden unless deleteAllowed, and a tap on the menu background
 * also closes the popup.
 */
package com.jaltezo.coloring.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jaltezo.coloring.R;
import com.jaltezo.util.ColoringItem;

public class ShareMenuPopup extends PopupWindow {
    /**
     * The false default is always overwritten by the constructor argument before setupViews reads
     * it.
     */
    private Boolean deleteAllowed = false;
    Context context;
    ColoringItem creation;
    RecyclerView.Adapter adapter;
    int position;
    /**
     * The last intent built by a menu handler; it is null until one of them runs.
     */
    Intent intent;

    /**
     * deleteAllowed only controls whether the delete button is visible. position is the index the
     * adapter receives after a delete.
     */
    public ShareMenuPopup(Context context, ColoringItem item, int position, boolean deleteAllowed, RecyclerView.Adapter adapter) {
        super(context);
        this.context = context;
        this.deleteAllowed = deleteAllowed;
        this.creation = item;
        this.position = position;
        this.adapter = adapter;
        // setupViews runs last because it reads deleteAllowed, and the listeners it creates read
        // the fields set above.
        setupViews();
    }

    private void setupViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_menu, null);

        int visibility = deleteAllowed ? View.VISIBLE : View.GONE;
        View delete = view.findViewById(R.id.delete_btn);
        delete.setVisibility(visibility);
        // The listener is attached even when the button is GONE; a view that is gone receives no
        // clicks.
        delete.setOnClickListener(new DeleteConfirmClickListener(this));

        view.findViewById(R.id.edit_btn).setOnClickListener(new EditCreationClickListener(this));
        view.findViewById(R.id.share_btn).setOnClickListener(new ShareClickListener(this));
        view.findViewById(R.id.to_edit).setOnClickListener(new OpenEditorClickListener(this));
        view.findViewById(R.id.dismiss).setOnClickListener(new DismissPopupClickListener(this));
        view.setOnClickListener(new DismissOnTouchListener(this));
        setContentView(view);
        // MATCH_PARENT on both axes makes the popup cover the whole window, so the root view's
        // click listener catches taps anywhere outside the buttons.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#EEFFFFFF")));
        update();

        setAnimationStyle(R.style.MenuAnim);
    }
}
