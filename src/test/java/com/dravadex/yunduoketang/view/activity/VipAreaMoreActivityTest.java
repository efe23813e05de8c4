/*
 * Tests the level-detail screen, which holds one tab fragment per membership level, each listing
 * that level's courses. start signs in user 1001 and launches the screen with a member id extra;
 * list finds a tab's course list through the activity's tabFragments and returns null while that
 * fragment has no view. asked counts the vip/vipPrivilege requests the server recorded, which lets
 * tests prove a tab's page is fetched only once. The cases cover opening on the requested level's
 * tab, loading the other tabs and refreshing, a school with no levels, an unknown level id and
 * opening a course card.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class VipAreaMoreActivityTest extends ServerTest {
    /**
     * Set by start; every other helper and test reads this activity.
     */
    private VipAreaMoreActivity activity;

    private void start(int memberId) {
        signIn(1001);
        activity = Robolectric.buildActivity(VipAreaMoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipAreaMoreActivity.class)
                .putExtra(VipAreaMoreActivity.KEY_MEMBERID, memberId)).setup().get();
    }

    private RecyclerView list(int tab) {
        View page = activity.tabFragments.get(tab).getView();
        // Null until the fragment has created its view, so every wait checks for null before
        // asking for the adapter.
        return page == null ? null : page.findViewById(R.id.swipe_target);
    }

    private long asked() {
        // Matches by path suffix, so the count includes every fetch of any level's page, including
        // the first load and refreshes.
        return server.requests.stream().filter(r -> r.path.endsWith("vip/vipPrivilege")).count();
    }

    @Test
    public void aLevelOpensOnItsTabWithItsCoursesAndOtherTabsLoadOnce() throws Exception {
        // Member id 2 selects tab index 1, labelled 铂金会员, as the assertions below check.
        start(2);
        assertTrue(idleUntil(() -> activity.tabFragments.size() == 3 && list(1) != null && list(1).getAdapter() != null));
        ViewGroup tabs = activity.findViewById(R.id.slidingtablayout);
        assertEquals("铂金会员", texts(tabs.getChildAt(1)).get(0));
        assertEquals(1, activity.mVpContent.getCurrentItem());
        List<String> courses = texts(list(1));
        for (String text : new String[]{"会计实务", "￥99.75", "暂不对外开放", "商务英语", "￥49.50"}) {
            assertTrue(text, courses.contains(text));
        }
        // findViewById returns the first img_vip in the list, so this checks the first laid-out
        // card.
        assertEquals(View.VISIBLE, list(1).findViewById(R.id.img_vip).getVisibility());

        // Tab 0 is fetched only when clicked; the latest request then carries memberId 1, so tab 0
        // maps to the first level.
        tabs.getChildAt(0).performClick();
        assertTrue(idleUntil(() -> list(0) != null && list(0).getAdapter() != null));
        assertTrue(texts(list(0)).contains("￥159.60"));
        assertEquals(1, server.requests.get(server.requests.size() - 1).body.get("memberId").getAsInt());
        tabs.getChildAt(1).performClick();
        // The sleep leaves time for any stray background request and the idle delivers it; the
        // count stays at 2, one fetch per tab visited, so returning to tab 1 fetched nothing.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, asked());

        SmartRefreshLayout refresh = activity.tabFragments.get(1).getView().findViewById(R.id.swipeToLoadLayout);
        // A pull refresh on tab 1 makes the third request; the wait also requires the refresh to
        // have finished.
        refresh.autoRefresh();
        assertTrue(idleUntil(() -> asked() == 3 && !refresh.isRefreshing()));
    }

    @Test
    public void aSchoolWithoutLevelsOpensWithNoTabs() throws Exception {
        // With no levels stored, the server's reply lists none.
        server.data.memberLevels.clear();
        // The request goes out and its reply is posted as the screen is created, so one idle
        // handles it; what the reply's handler throws ends up in RxJava's error handler, which on
        // a device ends the app.
        List<Throwable> crashes = new ArrayList<>();
        // The trampoline runs io work on the calling thread, so the request completes inside start
        // instead of on a background thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            start(0);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Resetting in finally restores RxJava's default scheduler and error handler even when
            // start throws, so later tests are unaffected.
            RxJavaPlugins.reset();
        }
        assertEquals(1, asked());
        // Comparing with an empty list prints any captured errors when the assertion fails.
        assertEquals(new ArrayList<>(), crashes);
        assertTrue(activity.tabFragments.isEmpty());
    }

    @Test
    public void anUnknownLevelShowsTheServerMessageAndNoTabs() throws Exception {
        start(99);
        // Id 99 matches no level; the screen shows the server's message as a toast and builds no
        // tabs or fragments.
        assertTrue(idleUntil(() -> "会员等级不存在".equals(toastText())));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.slidingtablayout)).getChildCount());
        assertTrue(activity.tabFragments.isEmpty());
    }

    @Test
    public void aCourseCardOpensTheCourse() throws Exception {
        start(2);
        // Waits until at least one course card is laid out before clicking it.
        assertTrue(idleUntil(() -> activity.tabFragments.size() == 3 && list(1) != null && list(1).getChildCount() > 0));
        list(1).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The course id travels as a long extra, so getLongExtra must be used; the first card on
        // tab 1 is course 102.
        assertEquals(102L, next.getLongExtra("COURSE_ID", 0));
    }
}
