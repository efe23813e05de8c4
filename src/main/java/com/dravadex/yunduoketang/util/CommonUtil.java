package com.dravadex.yunduoketang.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public class CommonUtil {

    /**
     * Gives the view a rounded background of the colour.
     */
    public static void setGradientDrawable(View view, int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(view.getResources().getDisplayMetrics().density * 22);
        drawable.setColor(ContextCompat.getColor(view.getContext(), colorRes));
        view.setBackground(drawable);
    }
}
