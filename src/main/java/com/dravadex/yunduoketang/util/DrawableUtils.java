package com.dravadex.yunduoketang.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    /**
     * A tinted copy, so other users of the same drawable keep their colour.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    /**
     * A tinted copy with its intrinsic bounds set.
     */
    public static Drawable tintDrawableWithDefault(Drawable drawable, ColorStateList colors) {
        Drawable tinted = tintDrawable(drawable, colors);
        tinted.setBounds(0, 0, tinted.getIntrinsicWidth(), tinted.getIntrinsicHeight());
        return tinted;
    }
}
