// Stand-in for AndroidUtilCode's TimeUtils under the package name the app imports (utilcodes),
// handing on to the served library, com.blankj.utilcode.
package com.blankj.utilcodes.util;

import java.util.Date;

public class TimeUtils {
    /** The date of a "yyyy-MM-dd HH:mm:ss" text, or null. */
    public static Date string2Date(String time) {
        return com.blankj.utilcode.util.TimeUtils.string2Date(time);
    }
}
