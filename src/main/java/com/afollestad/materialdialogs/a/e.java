/*
 * Recolors a RippleDrawable's ripple to one solid color and leaves any other drawable unchanged;
 * the class targets API 21, where RippleDrawable first appears.
 */
package com.afollestad.materialdialogs.a;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.support.annotation.ColorInt;

@TargetApi(21)
public class e {

    public static void a(Drawable drawable, @ColorInt int color){
        if (drawable instanceof RippleDrawable){
            ((RippleDrawable) drawable).setColor(ColorStateList.valueOf(color));
        }
    }
}
