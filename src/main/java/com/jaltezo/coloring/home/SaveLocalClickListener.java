/*
 * Saves the picture locally from the share screen: logs an analytics event, copies between the
 * saved PNG path and the share PNG file, has the media scanner index the saved PNG, then calls
 * afterSaveLocal or shows a save dialog depending on the show-comment flag.
 */
package com.jaltezo.coloring.home;

import android.media.MediaScannerConnection;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.coloring.coloring.ColoringWork;
import com.jaltezo.coloring.coloring.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

class SaveLocalClickListener implements View.OnClickListener {

    final ShareActivity activity;

    SaveLocalClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            MobclickAgent.onEvent(activity, "save_local");
            FileUtils.copyFile(ColoringWork.getSavePngPath(activity.coloringItem), new File(activity.coloringItem.getSharePngPath()));
            // Without this scan the saved file may not appear in gallery apps until a later media
            // scan.
            MediaScannerConnection.scanFile(activity, new String[]{ColoringWork.getSavePngPath(activity.coloringItem)}, null, null);

            if (!ColoringApplication.getInstance().isShowComment()) {
                activity.afterSaveLocal();
            } else {
                MaterialDialog dialog = new MaterialDialog.Builder(activity).cancelable(false)
                        .content(R.string.save_local_content).positiveText(R.string.save_local_title)
                        .onPositive(new SaveDialogConfirmListener(this)).build();
                // The animation style is set on the window before show, so it already applies to
                // the first appearance.
                dialog.getWindow().getAttributes().windowAnimations = R.style.SaveDialogAnimation;
                // Set before show, so SaveDialogDismissListener runs when the button closes the
                // dialog.
                dialog.setOnDismissListener(new SaveDialogDismissListener(this));
                dialog.show();
            }
        } catch (Exception ignored) {
        }

    }
}
