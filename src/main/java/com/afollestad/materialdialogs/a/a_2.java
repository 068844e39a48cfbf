/*
 * Static helpers that read single theme attributes and color resources, derive colors and color
 * state lists, pick platform calls by API level, and post keyboard work for dialog input fields.
 * The readers that obtain a TypedArray wrap one attribute id in a one-element array and read index
 * 0 with a caller- or method-supplied default. They recycle the array in a finally block, so it is
 * released on return and on exception. The three-argument color reader and the ColorStateList
 * builder i are reused by the other methods.
 */
package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.util.TypedValue;
import android.view.View;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;


public class a_2 {

    public static float a(Context context, int attr) {
        // With no attribute set passed, the value comes from the theme alone; 0 is returned when
        // the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(null, new int[] { attr });
        try {
            return a.getFloat(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static int a(int color, float factor) {
        // Only alpha is scaled and rounded; for example an opaque color with factor 0.4 gets alpha
        // round(255 × 0.4) = 102.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public static int a(Context context, @android.support.annotation.AttrRes final int attrId, final int defaultColor) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[] {attrId});
        try {
            final int color = ta.getColor(0, defaultColor);
            return color;
        } finally {
            ta.recycle();
        }
    }

    public static int b(Context context, @android.support.annotation.AttrRes final int attrId) {
        // 0 is the fallback, so an unset attribute reads as fully transparent.
        return a(context, attrId, 0);
    }

    /**
     * Encodes gravity as the integer codes that the gravity attribute reader decodes: START 0,
     * CENTER 1, END 2.
     */
    private static int a(GravityEnum gravityEnum) {
        switch (gravityEnum) {
            case START: return 0;
            case CENTER: return 1;
            case END: return 2;
        }
        return 0;
    }

    // Falls back to the theme's primary text color when the given color is 0
    public static ColorStateList i(Context context, int selectedColor) {
        final int defaultColor = b(context, android.R.attr.textColorPrimary);
        if (selectedColor == 0) {
            selectedColor = defaultColor;
        }
        // Order matters: a ColorStateList uses the first matching entry, so the disabled entry
        // must come before the empty set, which matches every state.
        int[][] states =
                new int[][] {
                        new int[] {-android.R.attr.state_enabled},
                        new int[] {}
                };

        // The disabled color is the selected one at 40% of its alpha.
        int unselectedColor = a(selectedColor, 0.4f);
        int[] colors =
                new int[] {
                        unselectedColor,
                        selectedColor
                };

        return new ColorStateList(states, colors);
    }

    public static ColorStateList a(Context context, @android.support.annotation.AttrRes int attr, ColorStateList defaultResult) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            TypedValue value = a.peekValue(0);
            if (value != null) {
                // A literal color in the theme becomes a two-state list via i; any other value,
                // such as a selector resource, is read as a list, and a null result or an unset
                // attribute falls through to defaultResult.
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    // If a color was passed in, create a ColorStateList from it
                    return i(context, value.data);
                } else {
                    ColorStateList result = a.getColorStateList(0);
                    if (result != null) return result;
                }
            }
        } finally {
            a.recycle();
        }

        return defaultResult;
    }

    public static ColorStateList c(Context context, @ColorRes int resId) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(resId, value, true);
        // Literal colors go through i as in the theme reader; otherwise the list comes from
        // Resources on API 22 and below, and from Context, whose getColorStateList starts at API
        // 23, above that.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // If a color was passed in, create a ColorStateList from it
            return i(context, value.data);
        } else if (Build.VERSION.SDK_INT <= 22) {
            return context.getResources().getColorStateList(resId);
        } else {
            return context.getColorStateList(resId);
        }
    }

    public static int d(Context context, @ColorRes int resId) {
        // Context.getColor was added in API 23; older releases use Resources.getColor.
        if (Build.VERSION.SDK_INT <= 22) {
            return context.getResources().getColor(resId);
        } else {
            return context.getColor(resId);
        }
    }

    public static Drawable f(Context context, @android.support.annotation.AttrRes int attr) {
        return a(context, attr, (Drawable) null);
    }

    private static Drawable a(Context context, @android.support.annotation.AttrRes int attr, Drawable defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {attr});
        try {
            Drawable d = a.getDrawable(0);
            // A missing or unresolvable drawable returns defaultValue, which f passes as null.
            if (d != null) return d;
            else return defaultValue;
        } finally {
            a.recycle();
        }
    }

    public static String e(Context context, @android.support.annotation.AttrRes int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // Returns the resolved value's string, which is null when the attribute is not a string;
        // the success flag from resolveAttribute is not checked.
        return (String) typedValue.string;
    }

    public static int g(Context context, @android.support.annotation.AttrRes int attr) {
        // -1 tells the caller that the dimension is absent.
        return b(context, attr, -1);
    }

    private static int b(Context context, @android.support.annotation.AttrRes int attr, int defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {attr});
        try {
            // The dimension is converted to whole pixels using the context's display metrics.
            return a.getDimensionPixelSize(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static boolean h(Context context, @android.support.annotation.AttrRes int attr) {
        return a(context, attr, false);
    }

    public static boolean a(Context context, @android.support.annotation.AttrRes int attr, boolean defaultResult) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {attr});
        try {
            return a.getBoolean(0, defaultResult);
        } finally {
            a.recycle();
        }
    }

    public static GravityEnum a(Context context, @android.support.annotation.AttrRes int attr, GravityEnum defaultResult) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {attr});
        try {
            // The default is encoded with the private mapper so it round-trips; codes other than 1
            // and 2 fall to START.
            int val = a.getInt(0, a(defaultResult));
            switch (val) {
                case 1:
                    return GravityEnum.CENTER;
                case 2:
                    return GravityEnum.END;
                case 0:
                default:
                    return GravityEnum.START;
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Does nothing when dialog.getInputEditText() is null. Otherwise b runs on that view's message queue rather
     * than immediately.
     */
    public static void a(DialogInterface di, MaterialDialog.Builder builder) {
        MaterialDialog dialog = (MaterialDialog) di;
        if (dialog.getInputEditText() != null) {
            dialog.getInputEditText().post(new b(dialog, builder));
        }
    }

    /**
     * Same guard as the method above, but posts c with the dialog and builder.
     */
    public static void b(DialogInterface di, MaterialDialog.Builder builder){
        MaterialDialog dialog = (MaterialDialog) di;
        if (dialog.getInputEditText() != null) {
            dialog.getInputEditText().post(new c(dialog, builder));
        }
    }

    /**
     * View.setBackground starts at API 16 (JELLY_BEAN); earlier releases need the deprecated
     * setter.
     */
    public static void a(View v, Drawable d) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            //noinspection deprecation
            v.setBackgroundDrawable(d);
        else v.setBackground(d);
    }

    public static boolean a(int color) {
        // Uses the 0.299/0.587/0.114 luma weights; black gives darkness 1 (true), white gives 0
        // (false), and gray 128 gives 1 − 128/255 ≈ 0.498, so false.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color))/255;
        return !(darkness < 0.5);
    }

    public static int[] j(@android.support.annotation.NonNull Context context, @android.support.annotation.ArrayRes int intArrayRes) {
        // A resource id of 0 yields null instead of an array; entries that are not colors read as
        // 0.
        if (intArrayRes == 0) return null;
        TypedArray ta = context.getResources().obtainTypedArray(intArrayRes);
        int[] result = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            result[i] = ta.getColor(i, 0);
        }
        ta.recycle();
        return result;
    }
}
