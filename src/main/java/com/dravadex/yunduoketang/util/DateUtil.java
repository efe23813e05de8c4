package com.dravadex.yunduoketang.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final DateFormat FORMATOR_YMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final DateFormat FORMATOR_MONTH_PUBLIC_DATE = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    public static final DateFormat FORMATOR_HM = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static final DateFormat FORMATOR_YMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private static final DateFormat FORMATOR_YMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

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

    public static String getStringYMD(Date date) {
        return FORMATOR_YMD.format(date);
    }

    /**
     * The minute of a "yyyy-MM-dd HH:mm[:ss]" time; null when it does not parse.
     */
    public static Date getYMDHMFromDate(String time) {
        return parse(FORMATOR_YMDHM, time);
    }

    /**
     * The weekday with a space each side, e.g. " 周四 ".
     */
    public static String getWeekOfYMD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return " 周" + WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1] + " ";
    }

    /**
     * The day of a "yyyy-MM-dd HH:mm:ss" time, at 00:00; null when it does not parse.
     */
    public static Date convertYMDHMS2Date(String time) {
        return parse(FORMATOR_YMD, time);
    }

    private static Date parse(DateFormat format, String time) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The Monday of the date's week, at the date's time.
     */
    public static Date getFirstDayOfCurrentWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return calendar.getTime();
    }

    /**
     * The Sunday of the date's week, at the date's time.
     */
    public static Date getEndDayOfCurrentWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getFirstDayOfCurrentWeek(date));
        calendar.add(Calendar.DATE, 6);
        return calendar.getTime();
    }

    public static boolean isSameDay(Date date1, Date date2) {
        return getStringYMD(date1).equals(getStringYMD(date2));
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as a Date; null when it does not parse.
     */
    public static Date getDate(String time) {
        return parse(FORMATOR_YMDHMS, time);
    }

    /**
     * The date in the format, e.g. "12-01 09:30" with FORMATOR_HM; "" for no date.
     */
    public static String getString(Date date, DateFormat format) {
        return date == null ? "" : format.format(date);
    }
}
