// Stand-in for NCalendar's painter (not served by any registry): the days that get a dot
// (yyyy-MM-dd), the theme colour of the selected day, and the calendar's kind.
package com.necer.painter;

import android.graphics.Color;

import com.necer.typeEnum.WMTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class InnerPainter {
    private final Runnable mOnChange;
    private List<String> mPointList = new ArrayList<>();
    private int mThemeColor = Color.DKGRAY;
    private WMTypeEnum mWmTypeEnum;

    public InnerPainter(Runnable onChange) {
        mOnChange = onChange;
    }

    public void setPointList(List<String> pointList) {
        mPointList = pointList;
        mOnChange.run();
    }

    public boolean isPoint(String ymd) {
        return mPointList.contains(ymd);
    }

    public void setThemeColor(int themeColor) {
        mThemeColor = themeColor;
        mOnChange.run();
    }

    public int getThemeColor() {
        return mThemeColor;
    }

    public void setWmTypeEnum(WMTypeEnum wmTypeEnum) {
        mWmTypeEnum = wmTypeEnum;
    }
}
