package com.dravadex.yunduoketang.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Date;

public class DateUtil {
    public static final DateFormat FORMATOR_YMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final DateFormat FORMATOR_MONTH_PUBLIC_DATE = new SimpleDateFormat("MM月dd日", Locale.CHINA);

    /**
     * A "yyyy-MM-dd" date in the given format, e.g. "2026-12-17" as "12月17日"; the text as it is
     * when it does not parse.
     */
    public static String getMonthDateString(String date, DateFormat format) {
        try {
            return format.format(FORMATOR_YMD.parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    public static Date getNow() {
        return new Date();
    }

    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
