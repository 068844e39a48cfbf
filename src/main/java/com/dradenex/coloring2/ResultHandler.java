/*
 * Handles the snapshot that the share tip requests. On success it hides the loading view, stores
 * the bitmap through PaintingSnapshotManager, and saves the document (history, work PNG,
 * favourite). It then writes the page's share PNG and starts ShareActivity with the page. On
 * failure it only hides the loading view.
 */
package com.dradenex.coloring2;

import android.content.Intent;
import android.view.View;

import com.jaltezo.coloring.coloring.FileUtils;
import com.jaltezo.coloring.home.ShareActivity;
import com.jaltezo.coloring.library.TemplateLibrary;

/** Saves the snapshot (painting, work and the page's share PNG) and opens the share screen. */
class ResultHandler implements ResultCallback {
    final SmoothEditActivity activity;

    ResultHandler(SmoothEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSnapshotReady(ColoringSnapshot snapshot) {
        activity.loadingView.setVisibility(View.GONE);
        activity.hideLoading();
        PaintingSnapshotManager.getInstance().savePainting(activity.page.workId, snapshot.bitmap);
        ColoringRenderer.getDocument(activity.canvas.renderer).save(snapshot);
        // The three-argument saveBitmap overwrites, so any earlier share PNG for the page is
        // replaced.
        FileUtils.saveBitmap(snapshot.bitmap, activity.page.getSharePngPath(), android.graphics.Bitmap.CompressFormat.PNG);
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(TemplateLibrary.PAGE, activity.page);
        activity.startActivity(intent);
    }

    @Override
    public void onSnapshotFailed() {
        activity.loadingView.setVisibility(View.GONE);
        activity.hideLoading();
    }
}
