/*
 * Tile click handler for the idea grid. It opens IdeaDetailActivity with the tile's full image
 * url, captured when the tile was bound.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.view.View;

class OpenIdeaClickListener implements View.OnClickListener {
    final IdeaPictureAdapter adapter;
    final String path;

    OpenIdeaClickListener(IdeaPictureAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, IdeaDetailActivity.class);
        // The value is the full image url.
        intent.putExtra(IdeaDetailActivity.IDEA_DATA_KEY, path);
        adapter.activity.startActivity(intent);
    }
}
