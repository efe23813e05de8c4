/*
 * Drives the timetable fragment, both inside MainActivity and inside MyTimeTableActivity, against
 * a local test server whose schedules list is edited between fetches. openTimetable signs in,
 * opens the tab and waits for the first week to load; settle then lets the list's delayed work
 * finish before rows are tapped or scrolled. Rows are read two ways: shownTexts binds every
 * adapter row, attached or not, while texts and getChildAt see only attached rows.
 * scheduleRequests returns the recorded schedule calls, so a test can check which week each call
 * asked for and how many calls were made. Dates come from the clock, so the checks pick days
 * relative to today.
 */
package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolserver.SchoolServer;

public class TimeTableOneFragmentTest extends ServerTest {
    /**
     * Taken once per test object; monday is the Monday of today's week, which may be today itself.
     */
    private final LocalDate today = LocalDate.now();
    private final LocalDate monday = today.with(DayOfWeek.MONDAY);
    private TimeTableOneFragment timetable;

    /**
     * Picks the fragment by type from the activity's fragments, waits until its adapter has any
     * row, then runs the pending delays.
     */
    private void openTimetable() throws Exception {
        signIn(1001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_timetable).performClick();
        timetable = (TimeTableOneFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TimeTableOneFragment).findFirst().get();
        assertTrue(idleUntil(() -> timetable.mRecyclerView.getAdapter().getItemCount() > 0));
        settle();
    }

    /** Runs past the list's 400 ms and 500 ms delays. */
    private static void settle() {
        // Advances the paused main looper's clock by 600 ms, running every task that falls due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Copies out, in order, the recorded requests whose path ends with course/schedule.
     */
    private List<SchoolServer.Req> scheduleRequests() {
        List<SchoolServer.Req> requests = new ArrayList<>();
        server.requests.stream().filter(r -> r.path.endsWith("course/schedule")).forEach(requests::add);
        return requests;
    }

    private static String head(LocalDate day) {
        // Builds a day's header from the month, the day and the weekday character at getValue() -
        // 1, so Monday (1) takes index 0 and Sunday (7) takes index 6.
        return day.getMonthValue() + "月" + day.getDayOfMonth() + "日 周" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1);
    }

    private View day(LocalDate day) {
        // The calendar child index equals the ISO weekday, so Monday is child 1 and Sunday child
        // 7; the tests tap child 0 and child 8 to leave the shown week.
        return timetable.weekCalendar.getChildAt(day.getDayOfWeek().getValue());
    }

    /** The shown texts of every row of the list, each row made and bound from its adapter. */
    private static List<String> shownTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a new holder of its view type and is bound at its position, so rows
            // that are not attached to the list are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            collect(holder.itemView, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden texts do
        // not count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView is read as a leaf; only other ViewGroups are walked child by child.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Appends a schedule row for user 1001 to the server's data, so the next schedule fetch
     * returns it; start is "HH:mm" and gains seconds, so "21:00" gives "<date> 21:00:00", and
     * every such row ends at 23:00 on the same day.
     */
    private JsonObject addLesson(long lessonId, String type, String name, String teacher, LocalDate day, String start) {
        JsonObject row = new JsonObject();
        row.addProperty("lessonId", lessonId);
        row.addProperty("userId", 1001);
        row.addProperty("type", type);
        row.addProperty("courseName", name);
        row.addProperty("teacherName", teacher);
        row.addProperty("startTime", day + " " + start + ":00");
        row.addProperty("endTime", day + " 23:00:00");
        server.data.schedules.add(row);
        return row;
    }

    @Test
    public void timetableShowsMyWeek() throws Exception {
        openTimetable();
        List<SchoolServer.Req> requests = scheduleRequests();
        // Opening the tab makes exactly one schedule call, for user 1001, covering Monday to
        // Sunday of this week as ISO dates.
        assertEquals(1, requests.size());
        assertEquals(monday.toString(), requests.get(0).body.get("startTime").getAsString());
        assertEquals(monday.plusDays(6).toString(), requests.get(0).body.get("endTime").getAsString());
        assertEquals(1001, requests.get(0).body.get("stuId").getAsLong());

        // Builds the whole expected list: each day's header, then either today's two seeded
        // lessons or the rows for an empty day.
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate day = monday.plusDays(i);
            expected.add(head(day));
            if (day.equals(today)) {
                expected.addAll(Arrays.asList("2节课", "09:00-10:30", "教育学原理", "主讲：王老师",
                        "19:00-19:45", "英语口语一对一", "主讲：Lisa", "取消预约"));
            } else {
                expected.addAll(Arrays.asList("0节课", "暂无课程"));
            }
        }
        assertEquals(expected, shownTexts(timetable.mRecyclerView));
        assertEquals("课表", timetable.mTitle.getText().toString());
        assertEquals(View.GONE, timetable.toolbar_back.getVisibility());
        // Today is selected in the calendar and carries a bottom drawable; another day has none,
        // Tuesday when today is Monday and Monday otherwise.
        assertTrue(day(today).isSelected());
        assertNotNull(((TextView) day(today)).getCompoundDrawables()[3]);
        assertNull(((TextView) day(today.equals(monday) ? today.plusDays(1) : monday)).getCompoundDrawables()[3]);

        addLesson(7010, "LIVE", "新开直播课", "周老师", today, "21:00");
        // The refresh fetches again and shows the lesson added for 21:00 today, and the refresh
        // must then end.
        timetable.swipeToLoadLayout.autoRefresh();
        assertTrue(idleUntil(() -> shownTexts(timetable.mRecyclerView).contains("新开直播课")));
        assertFalse(timetable.swipeToLoadLayout.isRefreshing());
    }

    @Test
    public void aLiveRowEntersItsRoom() throws Exception {
        openTimetable();
        // Child 0 moves the calendar to the previous week, whose seeded lesson then shows.
        timetable.weekCalendar.getChildAt(0).performClick();
        assertTrue(idleUntil(() -> shownTexts(timetable.mRecyclerView).contains("会计实务")));
        settle();
        RecyclerView list = timetable.mRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains("会计实务")) {
                // Taps the row by sending a down event and then an up event 50 ms later through
                // the list, at a point two pixels in from the row's left edge and halfway down its
                // height.
                float x = row.getLeft() + 2, y = row.getTop() + row.getHeight() / 2f;
                list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // The tap has taken effect once the live manager holds the expected room token.
        assertTrue(idleUntil(() -> "room-7005-1001".equals(timetable.mCourseLive.getmLiveManager().getRoomToken())));
    }

    @Test
    public void calendarLoadsOtherWeeksAndFollowsTheList() throws Exception {
        openTimetable();
        timetable.weekCalendar.getChildAt(0).performClick();
        assertTrue(idleUntil(() -> shownTexts(timetable.mRecyclerView).contains("会计实务")));
        // The second schedule call asks for the week before this one, and today's lesson leaves
        // the list.
        assertEquals(monday.minusDays(7).toString(), scheduleRequests().get(1).body.get("startTime").getAsString());
        assertFalse(shownTexts(timetable.mRecyclerView).contains("教育学原理"));
        settle();

        // Child 8 brings back the week that holds today's lesson.
        timetable.weekCalendar.getChildAt(8).performClick();
        assertTrue(idleUntil(() -> shownTexts(timetable.mRecyclerView).contains("教育学原理")));
        settle();
        // Monday, or Wednesday when today is Monday, so the picked day always differs from today.
        LocalDate picked = today.equals(monday) ? monday.plusDays(2) : monday;
        day(picked).performClick();
        settle();
        // Three calls in all: this week, the week before, and this week again; tapping a day in
        // the loaded week fetches nothing.
        assertEquals(3, scheduleRequests().size());
        RecyclerView list = timetable.mRecyclerView;
        // The picked day's header becomes the first attached row.
        assertEquals(head(picked), ((TextView) list.getChildAt(0).findViewById(R.id.timetable_head_date)).getText().toString());
        assertTrue(day(picked).isSelected());

        // The next day's first row, a lesson or its empty row, reaches the top.
        LocalDate next = picked.plusDays(1);
        View nextRow = null;
        // Stops one short of the last child so that i + 1 is always a child; the row right after
        // the next day's header is taken.
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            TextView date = list.getChildAt(i).findViewById(R.id.timetable_head_date);
            if (date != null && date.getText().toString().equals(head(next))) {
                nextRow = list.getChildAt(i + 1);
            }
        }
        // Scrolling by that row's top brings it to the top; the calendar selection then moves to
        // the next day, and no new schedule call is made.
        list.scrollBy(0, nextRow.getTop());
        assertTrue(day(next).isSelected());
        assertFalse(day(picked).isSelected());
        assertEquals(3, scheduleRequests().size());
    }

    /**
     * Checks that the state button is shown on the attached row whose name matches, then taps it;
     * fails with the name when no attached row has it.
     */
    private void cancel(String lesson) {
        RecyclerView list = timetable.mRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.timetable_name);
            if (name != null && name.getText().toString().equals(lesson)) {
                assertTrue(row.findViewById(R.id.sb_state).isShown());
                row.findViewById(R.id.sb_state).performClick();
                return;
            }
        }
        throw new AssertionError(lesson);
    }

    @Test
    public void cancelABookedHour() throws Exception {
        // Added before the first fetch, so today's list starts with this extra booked lesson.
        addLesson(7011, "MEET", "数学一对一", "赵老师", today, "20:00");
        openTimetable();
        cancel("英语口语一对一");
        assertTrue(timetable.cancelMeetHourPopup.isShowing());
        View popup = timetable.cancelMeetHourPopup.getContentView();
        // Expected popup time: zero-padded month and day, then the weekday character and the start
        // time; March 5 gives "03-05".
        String time = String.format("%02d-%02d 周%s 19:00", today.getMonthValue(), today.getDayOfMonth(),
                "一二三四五六日".charAt(today.getDayOfWeek().getValue() - 1));
        assertEquals("Lisa" + time + "(北京时间)", ((TextView) popup.findViewById(R.id.popup_cancel_content)).getText().toString());
        popup.findViewById(R.id.popup_cancel_yes).performClick();
        assertTrue(idleUntil(() -> !shownTexts(timetable.mRecyclerView).contains("英语口语一对一")));
        // The confirmed cancel removed the row with lessonId 7002 from the server's data, and the
        // list refetched without that lesson.
        assertTrue(server.data.schedules.stream().noneMatch(row -> row.get("lessonId").getAsLong() == 7002));
        assertEquals("取消成功", toastText());
        assertTrue(shownTexts(timetable.mRecyclerView).contains("数学一对一"));
        settle();

        cancel("数学一对一");
        // Removing the row on the server before confirming makes the cancel fail, so the error
        // toast shows and the row stays listed.
        server.data.schedules.removeIf(row -> row.get("lessonId").getAsLong() == 7011);
        // Clicks the confirm button in the content view taken from the first popup.
        popup.findViewById(R.id.popup_cancel_yes).performClick();
        assertTrue(idleUntil(() -> "该课时不能取消".equals(toastText())));
        assertTrue(shownTexts(timetable.mRecyclerView).contains("数学一对一"));
    }

    @Test
    public void myTimetableClosesWithBack() throws Exception {
        signIn(1001);
        MyTimeTableActivity activity = Robolectric.buildActivity(MyTimeTableActivity.class).setup().get();
        // The same fragment type, here read from the activity's fragment container.
        timetable = (TimeTableOneFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_timetable_content);
        assertTrue(idleUntil(() -> shownTexts(timetable.mRecyclerView).contains("教育学原理")));
        // In this activity the title differs and the back button is shown; tapping it finishes the
        // activity.
        assertEquals("我的课表", timetable.mTitle.getText().toString());
        assertTrue(timetable.toolbar_back.isShown());
        timetable.toolbar_back.performClick();
        assertTrue(activity.isFinishing());
    }
}
