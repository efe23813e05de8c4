// Stand-in for the Polyv player SDK (served by no registry): the text of a play error.
package com.easefun.polyvsdk.util;

public class PolyvErrorMessageUtils {
    public static String getPlayErrorMessage(int what) {
        return "视频播放失败";
    }
}
