// Stand-in for NCalendar's calendar kinds (not served by any registry).
package com.necer.typeEnum;

public enum WMTypeEnum {
    TYPE_WEEK_TIME
}
