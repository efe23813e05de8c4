package com.dravadex.yunduoketang.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    /**
     * A copy of the drawable tinted with the colours; the drawable itself stays as it is.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    /**
     * The tinted copy, with its bounds set to its own size.
     */
    public static Drawable tintDrawableWithDefault(Drawable drawable, ColorStateList colors) {
        Drawable tinted = tintDrawable(drawable, colors);
        tinted.setBounds(0, 0, tinted.getIntrinsicWidth(), tinted.getIntrinsicHeight());
        return tinted;
    }
}
