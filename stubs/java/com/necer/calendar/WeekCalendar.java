// Stand-in for NCalendar's week calendar (not served by any registry): ‹, the seven days of the
// shown week (Monday first) and ›. A tapped day, or ‹/› (the same weekday a week back or on, within
// the date interval), is selected and reported; exchangeSelectDateList selects without reporting.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.util.List;

/**
 * Weeks change only through the two arrow views here, unlike NCalendar's WeekCalendar, which pages
 * between weeks by swiping.
 */
public class WeekCalendar extends BaseCalendar {
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};
    private final TextView[] mDays = new TextView[7];
    private final InnerPainter mPainter = new InnerPainter(this::refresh);
    private LocalDate mSelected = LocalDate.now();
    private LocalDate mStart;
    private LocalDate mEnd;
    private OnCalendarChangedListener mListener;

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addView(arrow("‹", -1), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < 7; i++) {
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            int index = i;
            day.setOnClickListener(v -> select(monday().plusDays(index), true));
            addView(day, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mDays[i] = day;
        }
        addView(arrow("›", 1), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        refresh();
    }

    private TextView arrow(String text, int weeks) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTextSize(22);
        arrow.setGravity(Gravity.CENTER);
        arrow.setPadding(24, 0, 24, 0);
        arrow.setOnClickListener(v -> select(mSelected.plusWeeks(weeks), true));
        return arrow;
    }

    private LocalDate monday() {
        return mSelected.withDayOfWeek(DateTimeConstants.MONDAY);
    }

    private void select(LocalDate date, boolean report) {
        if ((mStart != null && date.isBefore(mStart)) || (mEnd != null && date.isAfter(mEnd))) {
            return;
        }
        mSelected = date;
        refresh();
        if (report && mListener != null) {
            mListener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date);
        }
    }

    private void refresh() {
        for (int i = 0; i < 7; i++) {
            LocalDate date = monday().plusDays(i);
            boolean selected = date.equals(mSelected);
            int color = selected ? Color.WHITE : Color.DKGRAY;
            TextView day = mDays[i];
            day.setText(WEEK[i] + "\n" + date.getDayOfMonth());
            day.setSelected(selected);
            day.setTextColor(color);
            day.setBackgroundColor(selected ? mPainter.getThemeColor() : Color.TRANSPARENT);
            GradientDrawable dot = null;
            if (mPainter.isPoint(date.toString())) {
                dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(selected ? color : mPainter.getThemeColor());
                dot.setBounds(0, 0, 10, 10);
            }
            day.setCompoundDrawables(null, null, null, dot);
        }
    }

    public InnerPainter getCalendarPainter() {
        return mPainter;
    }

    public void setDateInterval(String start, String end) {
        mStart = DateTimeFormat.forPattern("yyyy-M-d").parseLocalDate(start);
        mEnd = DateTimeFormat.forPattern("yyyy-M-d").parseLocalDate(end);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
    }

    public void exchangeSelectDateList(List<LocalDate> dates) {
        if (!dates.isEmpty()) {
            select(dates.get(0), false);
        }
    }
}
