// Stand-in for the Talkfun SDK's DimensionUtils (not served by any registry): pixels to dp.
package com.talkfun.cloudlive.util;

import android.content.Context;

public class DimensionUtils {
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
