/*
 * Thin wrappers over the activity's window: a translucent-status flag, an icon shade handled by
 * StatusBarUtils, and a bar colour.
 */
package com.baidu.idl.face.example.utils.statusbar;

import android.app.Activity;
import android.view.WindowManager;

import com.baidu.idl.face.example.utils.StatusBarUtils;

/**
 * A translucent status bar with a given colour and icon shade.
 */
public class StatusBarUtil {
    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, dark);
    }

    /**
     * Takes an ARGB colour value, whereas StatusBarUtils takes a resource id.
     */
    public static void setStatusBarColor(Activity activity, int colorInt) {
        activity.getWindow().setStatusBarColor(colorInt);
    }
}
