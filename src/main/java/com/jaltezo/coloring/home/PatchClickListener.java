/*
 * Row click handler for a patch. If the package is installed, it launches that app; otherwise it
 * opens the market details page for the package. Installation is checked again at click time, not
 * taken from the state shown when the row was bound.
 */
package com.jaltezo.coloring.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltezo.util.DisplayUtils;
import com.jaltezo.util.Patch;

class PatchClickListener implements View.OnClickListener {

    final PatchAdapter adapter;
    final Patch patch;

    PatchClickListener(PatchAdapter patchAdapter, Patch patch) {
        adapter = patchAdapter;
        this.patch = patch;
    }

    @Override
    public void onClick(View v) {
        // If no activity can handle the intent, startActivity throws ActivityNotFoundException;
        // the catch absorbs it, so the click has no effect.
        try {
            if (DisplayUtils.isAppInstalled(adapter.activity, patch.packageName)) {
                Intent intent = adapter.activity.getPackageManager().getLaunchIntentForPackage(patch.packageName);
                // An installed package without a launcher activity has nothing to launch.
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    adapter.activity.startActivity(intent);
                }
            } else {
                Uri uri = Uri.parse("market://details?id=" + patch.packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
        }
    }
}
