/*
 * Looks up a localized string resource by id through the given context.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;

public class StringUtils {
    public static String getStringByKey(Context context, int resId) {
        return context.getString(resId);
    }
}
