// Stand-in for AndroidUtilCode's SizeUtils under the package name the app imports (utilcodes),
// handing on to the served library, com.blankj.utilcode.
package com.blankj.utilcodes.util;

public class SizeUtils {
    public static int sp2px(float spValue) {
        return com.blankj.utilcode.util.SizeUtils.sp2px(spValue);
    }
}
