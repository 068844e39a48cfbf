/*
 * Binds a list of FilterEffects entries into item_filter rows and keeps one selected index that
 * both binding and clicks use. Binding marks the row at that index as selected. It then loads the
 * entry's image by URL, or, when there is no URL, clears the image and widens the name instead. A
 * tap stores the tapped row's index, rebinds every row so the old highlight clears, then passes
 * the click to that entry's own listener.
 */
package com.jaltezo.coloring.coloring;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltezo.coloring.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/** The filter list: each entry shows its image (or only its name); a tap selects it and tells its listener. */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {

    private final Context context;
    private final List<FilterEffects> items;
    /**
     * Index into items of the highlighted entry. It starts at 0, so getSelectedItem returns the
     * first entry until a tap, and throws on an empty list.
     */
    private int selected;

    public FilterAdapter(Context context, List<FilterEffects> items) {
        this.context = context;
        this.items = items;
    }

    public FilterEffects getSelectedItem() {
        return items.get(selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FilterEffects item = items.get(position);
        holder.name.setText(item.filterName);
        holder.itemView.setSelected(position == selected);
        if (TextUtils.isEmpty(item.imageUrl)) {
            // Clearing the drawable matters for recycled holders, which would otherwise keep the
            // previous entry's image.
            holder.image.setImageDrawable(null);
            holder.name.setMinWidth(item.minWidth);
        } else {
            Picasso.with(context).load(item.imageUrl).into(holder.image);
        }
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView image;
        final TextView name;

        Holder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.filter_image);
            name = (TextView) view.findViewById(R.id.filter_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selected = getAdapterPosition();
            // Rebinding every row moves the selected state from the old row to the new one before
            // the entry's listener runs.
            notifyDataSetChanged();
            items.get(selected).clickListener.onClick(v);
        }
    }
}
