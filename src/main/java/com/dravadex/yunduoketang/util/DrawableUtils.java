package com.dravadex.yunduoketang.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    /**
     * A copy of the drawable tinted with the colours.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }
}
