package com.jaltezo.coloring.home;

import android.graphics.Bitmap;
import android.support.v7.widget.ev;
import android.support.v7.widget.fx;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.coloring.R;
import com.jaltezo.util.DisplayUtils;
import com.squareup.a.ao;

/**
 * Creation list backed by activity.creationStore. Count and items are read from the store on every
 * call.
 */
class CreationAdapter extends ev {

    private int itemSize;

    final MyCreationActivity activity;

    CreationAdapter(MyCreationActivity myCreationActivity) {
        activity = myCreationActivity;
    }

    @Override
    public int a() {
        return activity.creationStore.getCount();
    }

    public CreationHolder createHolder(ViewGroup parent, int position) {
        int width = DisplayUtils.dpToPx(activity, 72);
        // itemSize is the screen width minus 72dp on each side, for example 1080 - 2*216 = 648px
        // at 3x density. It is only set here, so a holder must be created before any bind.
        itemSize = DisplayUtils.getScreenWidth(activity) - width * 2;
        // Inflated without a parent; CreationHolder sets the layout params itself.
        View view = View.inflate(activity, R.layout.layout_creation_item, null);
        return new CreationHolder(activity, view);
    }

    @Override
    public void a(fx holder, int position) {
        bindHolder((CreationHolder) holder, position);
    }

    public void bindHolder(CreationHolder holder, int position) {
        // The listener receives the holder, not the bound position.
        holder.a.setOnClickListener(new CreationClickListener(this, holder));

        ao.a(activity).a(activity.creationStore.getItem(position).getImagePath())
                .a(Bitmap.Config.RGB_565)
                .b(itemSize, itemSize)
                .e()
                .a(holder.image);
    }

    @Override
    public fx b(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }
}
