/*
 * Lists each activity the package manager finds for an image sent with ACTION_SEND. For each one
 * it keeps the package and class names, so the image can be sent to that activity directly, and
 * the label and icon for display. query loads every label and icon up front.
 */
package com.jaltezo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** An app activity that takes an image, as the package manager lists it. */
public class ShareTarget {

    private final String packageName;
    private final String className;
    public final CharSequence label;
    public final Drawable icon;

    /**
     * Package-private, so only query or other code in this package creates instances.
     */
    ShareTarget(String packageName, String className, CharSequence label, Drawable icon) {
        this.packageName = packageName;
        this.className = className;
        this.label = label;
        this.icon = icon;
    }

    public static List<ShareTarget> query(Context context) {
        PackageManager pm = context.getPackageManager();
        // The wildcard type matches apps that accept any image type.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        List<ShareTarget> targets = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0))
            targets.add(new ShareTarget(info.activityInfo.packageName, info.activityInfo.name, info.loadLabel(pm), info.loadIcon(pm)));
        return targets;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }
}
