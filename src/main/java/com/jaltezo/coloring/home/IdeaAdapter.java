/*
 * Grid adapter whose cells are square image views built in code; setIdeas swaps in a new list and
 * redraws every cell. Each bind reads the server address from app settings and loads the idea's
 * picture from the server plus "/" plus its image path. It also sets a click that opens
 * IdeaPictureActivity with the server plus "/" plus the idea's JSON path.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.util.DisplayUtils;
import com.jaltezo.util.IdeaImgItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for IdeaActivity: an idea's picture and picture list lie on the idea server.
 */
class IdeaAdapter extends RecyclerView.Adapter<IdeaHolder> {
    /** App setting holding the idea server's address; R.string.idea_server_url when unset. */
    static final String SERVER_KEY = "idea_server_url";

    /**
     * Starts empty, so getItemCount is 0 before the first setIdeas. setIdeas keeps the given list
     * itself, not a copy.
     */
    List<IdeaImgItem> ideas = new ArrayList<IdeaImgItem>();
    final IdeaActivity activity;

    IdeaAdapter(IdeaActivity activity) {
        this.activity = activity;
    }

    static String serverUrl(IdeaActivity activity) {
        return ColoringApplication.getInstance().getStringPref(SERVER_KEY, activity.getString(R.string.idea_server_url));
    }

    public void setIdeas(List<IdeaImgItem> list) {
        ideas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ideas.size();
    }

    @Override
    public IdeaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cell side is half the screen width minus 24dp. For example, a 1080 px screen at density
        // 3 gives 540 - 72 = 468 px.
        int length = DisplayUtils.getScreenWidth(activity) / 2 - DisplayUtils.dpToPx(activity, 24.0f);
        ImageView iv = new ImageView(activity);
        iv.setLayoutParams(new ViewGroup.LayoutParams(length, length));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new IdeaHolder(activity, iv);
    }

    @Override
    public void onBindViewHolder(IdeaHolder holder, int position) {
        int length = DisplayUtils.getScreenWidth(activity) / 2;
        String server = serverUrl(activity);
        IdeaImgItem idea = ideas.get(position);
        ColoringApplication.getInstance().getImageLoader().load(server + "/" + idea.idea_image)
                .placeholder(R.drawable.pic_bg).resize(length, length).centerCrop().into(holder.image);
        // The listener is set on every bind, so a recycled cell opens the idea it currently shows.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, IdeaPictureActivity.class)
                .putExtra(IdeaPictureActivity.IDEA_URI_KEY_NAME, server + "/" + idea.idea_json)));
    }
}
