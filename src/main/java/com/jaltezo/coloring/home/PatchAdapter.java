/*
 * Adapter for the list of other apps on the More screen. Each row shows an icon, a name, a
 * description, and either a download icon or an installed label. setPatches replaces the whole
 * list. Binding checks whether the patch's package is installed, so the indicator refreshes each
 * time a row is rebound, and attaches a PatchClickListener for that patch.
 */
package com.jaltezo.coloring.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.util.DisplayUtils;
import com.jaltezo.util.Patch;

import java.util.ArrayList;
import java.util.List;

class PatchAdapter extends RecyclerView.Adapter {

    List<Patch> patches = new ArrayList<Patch>();

    final MoreActivity activity;

    PatchAdapter(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return patches.size();
    }

    public PatchHolder createHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false applies the layout's own
        // LayoutParams without adding the view to the parent, which RecyclerView does itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_patch_item, parent, false);

        return new PatchHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PatchHolder) holder, position);
    }

    public void bindHolder(PatchHolder holder, int position) {
        Patch patch = patches.get(position);

        // Icons are decoded at 80dp square, e.g. 240px at density 3, and cropped to fill.
        int size = DisplayUtils.dpToPx(activity, 80);

        ColoringApplication.getInstance().getImageLoader().load(patch.imageUrl)
                .resize(size, size).centerCrop().placeholder(R.drawable.pic_bg)
                .into(holder.icon);

        holder.title.setText(patch.name);
        holder.description.setText(patch.descript);

        // Both branches set both views because holders are recycled and would otherwise keep the
        // previous row's state; exactly one indicator ends up visible.
        boolean installed = DisplayUtils.isAppInstalled(activity, patch.packageName);
        if (installed) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.installedLabel.setVisibility(View.VISIBLE);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.installedLabel.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new PatchClickListener(PatchAdapter.this, patch));
    }

    /**
     * Copies the given list; patches itself is never replaced, only cleared and refilled.
     */
    public void setPatches(List<Patch> patchList) {

        patches.clear();
        patches.addAll(patchList);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
