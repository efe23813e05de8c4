// Stand-in for NCalendar's date helper (not served by any registry).
package com.necer.utils;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.Date;

public class LunarUtil {

    /** Whether both days fall in one week, Monday first. */
    public static boolean isSameWeek(Date date1, Date date2) {
        return LocalDate.fromDateFields(date1).withDayOfWeek(DateTimeConstants.MONDAY)
                .equals(LocalDate.fromDateFields(date2).withDayOfWeek(DateTimeConstants.MONDAY));
    }
}
