/*
 * Reloads the share preview after a successful result; on failure the old preview stays.
 */
package com.jaltezo.coloring.home;

import com.jaltezo.coloring.coloring.ResultCallback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

class ShareRefreshListener implements ResultCallback {

    final ShareActivity activity;

    ShareRefreshListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            // NO_CACHE skips Picasso's memory cache lookup and NO_STORE keeps the result out of
            // it, so a rewritten file at the same URI is shown fresh.
            Picasso.with(activity).load(activity.coloringItem.getSharePngUri()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(activity.previewImage);
        }
    }
}
