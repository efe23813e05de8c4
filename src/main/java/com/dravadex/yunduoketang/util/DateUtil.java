package com.dravadex.yunduoketang.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final DateFormat FORMATOR_YMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final DateFormat FORMATOR_MONTH_PUBLIC_DATE = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    public static final DateFormat FORMATOR_HM = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    private static final DateFormat FORMATOR_YMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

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

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as a Date; null when it does not parse.
     */
    public static Date getDate(String time) {
        try {
            return FORMATOR_YMDHMS.parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The date in the format, e.g. "12-01 09:30" with FORMATOR_HM; "" for no date.
     */
    public static String getString(Date date, DateFormat format) {
        return date == null ? "" : format.format(date);
    }
}
