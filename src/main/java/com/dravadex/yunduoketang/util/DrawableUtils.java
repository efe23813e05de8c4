package com.dravadex.yunduoketang.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    /**
     * A tinted copy of the drawable.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }
}
