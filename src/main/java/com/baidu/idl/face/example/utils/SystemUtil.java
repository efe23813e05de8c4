package com.baidu.idl.face.example.utils;

import android.os.Build;

public class SystemUtil {
    /**
     * Below Android 6 the status bar's icons keep their shade, so the bar is left as it is.
     */
    public static boolean isDismissVersion() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
