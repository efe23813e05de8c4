/*
 * Drives the home screen of MainActivity against a local test server, checking what its list
 * shows, how pull-to-refresh picks up server changes, what it does without a server, and where its
 * rows and buttons lead. Each test signs in, builds the activity, then waits on the looper until a
 * condition holds. A test edits server.data before a refresh so the next fetch returns the change,
 * and reads server.requests to check how often an endpoint was called. Tests that stop the server
 * start a new one before they end.
 */
package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.view.activity.CoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.ExamGophaActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class HomeModeOneFragmentTest extends ServerTest {
    /**
     * Set by startMain or directly by a test; home() and tag() read their views from it, so it
     * must be set before they are called.
     */
    private MainActivity main;

    /**
     * Signs in user 1001, builds and sets up the activity, and waits until the home list has an
     * adapter, which marks its first load as shown.
     */
    private MainActivity startMain() throws Exception {
        signIn(1001);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> home().getAdapter() != null);
        return main;
    }

    private RecyclerView home() {
        return main.findViewById(R.id.swipe_target);
    }

    /**
     * Counts the recorded server requests whose path ends with the given suffix, so a test can
     * check how many times one endpoint was called.
     */
    private long requests(String path) {
        return server.requests.stream().filter(r -> r.path.endsWith(path)).count();
    }

    @Test
    public void homeShowsTheSeed() throws Exception {
        startMain();
        // Copies the first seeded open course with a new name and new timing fields, so the
        // refreshed list has a row to wait for; deepCopy leaves the seeded row itself unchanged.
        JsonObject live = server.data.openCourses.get(0).deepCopy();
        live.addProperty("openCourseName", "正在直播的公开课");
        live.addProperty("startMinutes", -10);
        live.addProperty("endMinutes", 60);
        server.data.openCourses.add(live);
        ((SmartRefreshLayout) main.findViewById(R.id.swipeToLoadLayout)).autoRefresh();
        assertTrue(idleUntil(() -> texts(home()).contains("正在直播的公开课")));

        List<String> texts = texts(home());
        // Each of these seeded texts must be among the list's texts, and a missing one is named in
        // the failure message.
        for (String text : new String[]{"全部课程", "题库", "职业资格", "语言学习", "IT技能", "教师资格证精讲", "免费", "￥199.50",
                "暂不对外开放", "123", "教师资格全程班", "阶段 2 • 课程 12 • 88人已学习", "￥599.00", "已结束", "未开始", "直播中",
                "公开课", "新闻资讯", "推荐  2026-12-01"}) {
            assertTrue(text, texts.contains(text));
        }
        // These seeded names must stay out of the home list.
        assertFalse(texts.contains("艺术"));
        assertFalse(texts.contains("会计速成套餐"));
        assertFalse(texts.contains("旧版套餐"));
        assertFalse(texts.contains("学院年度总结"));
        assertEquals(View.VISIBLE, home().findViewById(R.id.img_vip).getVisibility());
    }

    @Test
    public void pullShowsACourseAddedOnTheServer() throws Exception {
        startMain();
        JsonObject course = server.data.courses.get(0).deepCopy();
        course.addProperty("name", "新开课程");
        // Inserted at index 0, ahead of the seeded courses.
        server.data.courses.add(0, course);
        ((SmartRefreshLayout) main.findViewById(R.id.swipeToLoadLayout)).autoRefresh();
        assertTrue(idleUntil(() -> texts(home()).contains("新开课程")));
    }

    @Test
    public void offlineShowsTheCachedHome() throws Exception {
        startMain();
        server.stop();
        SmartRefreshLayout refresh = main.findViewById(R.id.swipeToLoadLayout);
        // With the adapter dropped, only a new adapter can end the wait, so the offline refresh
        // must show something; the old adapter would have ended the wait at once.
        home().setAdapter(null);
        refresh.autoRefresh();
        assertTrue(idleUntil(() -> home().getAdapter() != null));
        assertTrue(texts(home()).contains("教师资格证精讲"));
        // The refresh must end even though its fetch failed.
        assertFalse(refresh.isRefreshing());
        // The stopped server answers no more, so a new one takes the shared field for what runs
        // after.
        server = runServer();
    }

    @Test
    public void withoutCacheOfflineTellsOfTheNetwork() throws Exception {
        // The server stops before the activity's first load, so nothing is cached to fall back on
        // and the network error toast appears.
        signIn(1001);
        server.stop();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(idleUntil(() -> toastText() != null));
        assertEquals(main.getString(R.string.network_error), toastText());
        assertFalse(((SmartRefreshLayout) main.findViewById(R.id.swipeToLoadLayout)).isRefreshing());
        server = runServer();
    }

    @Test
    public void tabsSwitchAndHomeLoadsOnce() throws Exception {
        startMain();
        main.findViewById(R.id.tab_course).performClick();
        // Opening the course tab fetches the course list exactly once.
        assertTrue(idleUntil(() -> requests("course/queryCourseNew") == 1));
        View home = main.findViewById(R.id.swipeToLoadLayout);
        assertFalse(home.isShown());
        assertTrue(main.findViewById(R.id.recycler_type).isShown());
        main.findViewById(R.id.tab_home).performClick();
        // Waits 300 ms of real time, then runs what the main looper has queued, before checking
        // the home view again.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isShown());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        // Going back to home must not fetch the home data a second time.
        assertEquals(1, requests("company/indexNew"));
    }

    @Test
    public void coursesArePickedFilteredAndSorted() throws Exception {
        startMain();
        main.findViewById(R.id.tab_course).performClick();
        RecyclerView courses = main.findViewById(R.id.recycler_type);
        assertTrue(idleUntil(() -> texts(courses).contains("Java入门")));
        View partB = main.findViewById(R.id.partB);
        // The second tag row stays hidden until a first-level tag is picked.
        assertEquals(View.GONE, partB.getVisibility());

        tag(R.id.flowlayoutA, "职业资格").performClick();
        assertTrue(idleUntil(() -> !texts(courses).contains("Java入门")));
        assertEquals(View.VISIBLE, partB.getVisibility());
        assertEquals(main.getColor(R.color.blue), tag(R.id.flowlayoutA, "职业资格").getCurrentTextColor());
        List<String> texts = texts(courses);
        assertTrue(texts.contains("暂不对外开放"));
        // Within the picked category, the first course is listed before the second.
        assertTrue(texts.indexOf("教师资格证精讲") < texts.indexOf("会计实务"));

        tag(R.id.flowlayoutB, "教师资格").performClick();
        assertTrue(idleUntil(() -> !texts(courses).contains("会计实务")));
        assertTrue(texts(courses).contains("教育学原理"));

        RecyclerView sorts = main.findViewById(R.id.recycler_sort);
        // Tapping the second sort option swaps the order of these two courses.
        sorts.getChildAt(1).performClick();
        assertTrue(idleUntil(() -> texts(courses).indexOf("教育学原理") < texts(courses).indexOf("教师资格证精讲")));

        tag(R.id.flowlayoutA, "IT技能").performClick();
        assertTrue(idleUntil(() -> texts(courses).contains("Java入门")));
        // Picking this tag hides the second tag row again.
        assertEquals(View.GONE, partB.getVisibility());
    }

    /**
     * Finds the child of a flow layout whose text equals name; every child is cast to TextView,
     * and no match fails the test with that name.
     */
    private TextView tag(int layout, String name) {
        View flow = main.findViewById(layout);
        for (int i = 0; i < ((android.view.ViewGroup) flow).getChildCount(); i++) {
            TextView tag = (TextView) ((android.view.ViewGroup) flow).getChildAt(i);
            if (tag.getText().toString().equals(name)) {
                return tag;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void sectionMoreAndNavCourseOpenTheCategory() throws Exception {
        startMain();
        // The first more button found in the home list opens the course tab with a category
        // already picked.
        home().findViewById(R.id.item_home_title_more).performClick();
        RecyclerView courses = main.findViewById(R.id.recycler_type);
        assertTrue(idleUntil(() -> courses.isShown() && texts(courses).contains("会计实务")));
        assertFalse(texts(courses).contains("商务英语"));
        assertEquals(main.getColor(R.color.blue), tag(R.id.flowlayoutA, "职业资格").getCurrentTextColor());

        main.findViewById(R.id.tab_home).performClick();
        // The nav list is taken as the first child of the first row of the home list.
        RecyclerView nav = (RecyclerView) ((android.view.ViewGroup) home().getChildAt(0)).getChildAt(0);
        // The third nav item starts ExamGophaActivity; the first one then leads to the course tab,
        // whose list shows a course that the earlier category left out.
        nav.getChildAt(2).performClick();
        assertEquals(ExamGophaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        nav.getChildAt(0).performClick();
        assertTrue(idleUntil(() -> texts(courses).contains("商务英语")));
    }

    @Test
    public void aCourseRowOpensTheCourse() throws Exception {
        startMain();
        main.findViewById(R.id.tab_course).performClick();
        RecyclerView courses = main.findViewById(R.id.recycler_type);
        assertTrue(idleUntil(() -> courses.getChildCount() > 0));
        courses.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MeetCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101L, next.getLongExtra("COURSE_ID", 0));
    }

    @Test
    public void packageHeadMoreOpensThePackageList() throws Exception {
        startMain();
        // The last adapter position; it is scrolled into view and bound before its row can be
        // tapped.
        int footer = home().getAdapter().getItemCount() - 1;
        home().scrollToPosition(footer);
        assertTrue(idleUntil(() -> home().findViewHolderForAdapterPosition(footer) != null));
        ((android.view.ViewGroup) home().findViewHolderForAdapterPosition(footer).itemView).getChildAt(0)
                .findViewById(R.id.item_home_title_more).performClick();
        assertEquals(CoursePackageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
