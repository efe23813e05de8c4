// Stand-in for NCalendar's calendar base (not served by any registry): the type that reports a
// change of the selected day.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseCalendar extends LinearLayout {
    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
