/*
 * Sets the status bar colour from a colour resource. It also switches the bar's icons between dark
 * and light by toggling one system UI flag, leaving the other flags as they were.
 */
package com.baidu.idl.face.example.utils;

import android.app.Activity;
import android.view.View;

/**
 * The status bar's colour and the shade of its icons.
 */
public class StatusBarUtils {
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResId));
    }

    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // True adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons for a light bar; false
        // clears only that bit.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
