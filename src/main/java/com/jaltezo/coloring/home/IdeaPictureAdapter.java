/*
 * Adapter for the idea picture grid. It keeps its own copy of the IdeaImgItem list, which setItems
 * replaces as a whole. Each tile is a square ImageView about half the screen wide. Binding builds
 * the image url from the activity's ideaUri and the item's idea_image, loads it with the
 * application's image loader, and attaches an OpenIdeaClickListener that carries that url.
 */
package com.jaltezo.coloring.home;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.util.DisplayUtils;
import com.jaltezo.util.IdeaImgItem;

import java.util.ArrayList;
import java.util.List;

class IdeaPictureAdapter extends RecyclerView.Adapter<IdeaPictureHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until the first setItems.
     */
    List<IdeaImgItem> items = new ArrayList<IdeaImgItem>();
    final IdeaPictureActivity activity;

    IdeaPictureAdapter(IdeaPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public IdeaPictureHolder createHolder(ViewGroup parent, int viewType) {
        // Half the screen width minus 24dp, so two tiles fit side by side with spacing; e.g.
        // 1080px at density 3 gives 540 - 72 = 468px.
        int length = DisplayUtils.getScreenWidth(activity) / 2 - DisplayUtils.dpToPx(activity, 24.0f);
        ImageView iv = new ImageView(activity);
        iv.setLayoutParams(new ViewGroup.LayoutParams(length, length));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new IdeaPictureHolder(activity, iv);
    }

    @Override
    public void onBindViewHolder(IdeaPictureHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(IdeaPictureHolder holder, int position) {
        // The decode size is a full half screen width, slightly larger than the tile view, and
        // centerCrop fills that square before the view scales it down.
        int length = DisplayUtils.getScreenWidth(activity) / 2;
        IdeaImgItem item = items.get(position);
        // the images sit in a folder named like the json file without its extension
        String prefix = activity.ideaUri.substring(0, activity.ideaUri.length() - ".json".length());
        // ideaUri must end in ".json" and be at least five characters long. For example,
        // "a/b.json" with idea_image "1.png" gives "a/b/1.png".
        String url = prefix + "/" + item.idea_image;
        ColoringApplication.getInstance().getImageLoader().load(url)
                .placeholder(R.drawable.pic_bg)
                .config(Bitmap.Config.RGB_565)
                .resize(length, length)
                .centerCrop()
                .into(holder.image);

        holder.itemView.setOnClickListener(new OpenIdeaClickListener(this, url));
    }

    /**
     * Copies the given list into items, so later changes to the caller's list do not reach the
     * adapter; an empty list empties the grid.
     */
    public void setItems(List<IdeaImgItem> list) {
        this.items.clear();
        this.items.addAll(list);
        // notifyDataSetChanged rebinds every visible tile, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public IdeaPictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
