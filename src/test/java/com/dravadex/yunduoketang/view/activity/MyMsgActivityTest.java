/*
 * Drives the message screen against the test server as user 1001, checking the tab counts, the
 * unread and read lists, opening a message, deleting one and the dot events on the default
 * EventBus. Each test instance subscribes to the bus before its test and records every show-dot
 * and gone-dot event, in order, in dots. Every test calls start first, which builds the activity
 * and waits for the unread tab's rows. list, tabs and message then read the live views and the
 * server's stored messages.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class MyMsgActivityTest extends ServerTest {
    private MyMsgActivity activity;
    /**
     * Both handlers add to this one list so the order of show and gone events is kept; JUnit makes
     * a new instance per test, so each test starts with it empty.
     */
    private final List<Object> dots = new ArrayList<>();

    @Subscribe
    public void onShow(EventShowDotEvent event) {
        dots.add(event);
    }

    @Subscribe
    public void onGone(EventGoneDotEvent event) {
        dots.add(event);
    }

    @Before
    public void register() {
        // Registering before start matters because the activity posts its show-dot event while
        // loading, and an event posted before registration would not be recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Unregistering keeps the default bus, which outlives the test, from calling into a
        // finished test instance.
        EventBus.getDefault().unregister(this);
    }

    /** Opens 我的消息 as the user centre does, and waits for the unread tab's rows. */
    private void start(int unread) throws Exception {
        signIn(1001);
        activity = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        // list(1) is null until the unread fragment has a view, so the wait checks for null before
        // counting rows; unread is the number of rows expected there.
        assertTrue(idleUntil(() -> list(1) != null && list(1).getChildCount() == unread));
    }

    private RecyclerView list(int tab) {
        // Fragments are indexed like the tab headers: 0 all, 1 unread, 2 read.
        View page = activity.tabFragments.get(tab).getView();
        return page == null ? null : page.findViewById(R.id.swipe_target);
    }

    private List<String> tabs() {
        return texts(activity.findViewById(R.id.slidingtablayout));
    }

    private JsonObject message(long id) {
        // Returns null once the message is gone from the server's list, which the delete test
        // relies on.
        return server.data.messages.stream().filter(m -> m.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    @Test
    public void opensOnUnreadWithCountsAndShowsTheDot() throws Exception {
        start(2);
        // User 1001 has four messages, two unread and two read, and the pager opens on the unread
        // page at index 1.
        assertEquals(List.of("全部(4)", "未读(2)", "已读(2)"), tabs());
        assertEquals(1, activity.mVpContent.getCurrentItem());
        // texts yields each row's title then its time, so two rows give four strings.
        assertEquals(List.of("课程上新通知", "11-28 09:30", "直播提醒", "11-27 18:00"), texts(list(1)));
        assertEquals(View.VISIBLE, list(1).getChildAt(0).findViewById(R.id.item_msg_unread).getVisibility());
        assertEquals(1, dots.size());
        // Only one show-dot event is posted, and it carries the unread count of 2.
        assertEquals(2, ((EventShowDotEvent) dots.get(0)).getCount());
    }

    @Test
    public void readTabListsOnlyTheReadOnes() throws Exception {
        start(2);
        ((ViewGroup) activity.findViewById(R.id.slidingtablayout)).getChildAt(2).performClick();
        // The read fragment may have no view until its tab is selected, hence the null check while
        // waiting.
        assertTrue(idleUntil(() -> list(2) != null && list(2).getChildCount() == 2));
        assertEquals(2, activity.mVpContent.getCurrentItem());
        assertEquals(List.of("订单支付成功", "11-20 10:15", "欢迎加入网校", "11-01 08:00"), texts(list(2)));
        // Read rows hide the unread marker with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list(2).getChildAt(0).findViewById(R.id.item_msg_unread).getVisibility());
    }

    @Test
    public void tappingAnUnreadOneShowsItAndMarksItRead() throws Exception {
        start(2);
        list(1).getChildAt(0).performClick();
        // The row tap only records the started intent, so the detail screen is built from that
        // intent to check its title, time and HTML body.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
        assertEquals("课程上新通知", ((TextView) detail.findViewById(R.id.msg_detail_title)).getText().toString());
        assertEquals("11-28 09:30", ((TextView) detail.findViewById(R.id.msg_detail_time)).getText().toString());
        assertEquals("<p>教师资格证精讲已上线，<b>欢迎学习</b>。</p>",
                shadowOf((WebView) detail.findViewById(R.id.msg_detail_content)).getLastLoadDataWithBaseURL().data);

        // Marking read finishes later, so this waits for the unread count to drop from 2 to 1;
        // read rises from 2 to 3 and the total stays 4.
        assertTrue(idleUntil(() -> tabs().contains("未读(1)")));
        assertEquals(List.of("全部(4)", "未读(1)", "已读(3)"), tabs());
        assertEquals(1, message(3001).get("read").getAsInt());
        // The row is still listed on the unread tab, but its marker is now hidden.
        assertEquals(View.INVISIBLE, list(1).getChildAt(0).findViewById(R.id.item_msg_unread).getVisibility());
    }

    @Test
    public void readingTheLastUnreadOneHidesTheDot() throws Exception {
        // Marking 3002 read on the server before starting leaves one unread message, so start
        // waits for a single row.
        message(3002).addProperty("read", 1);
        start(1);
        list(1).getChildAt(0).performClick();
        // dots then holds the first show event followed by a gone event once the unread count
        // reaches 0.
        assertTrue(idleUntil(() -> dots.size() == 2));
        assertTrue(dots.get(1) instanceof EventGoneDotEvent);
        assertEquals(List.of("全部(4)", "未读(0)", "已读(4)"), tabs());
    }

    @Test
    public void longPressAndConfirmDeletesTheMessage() throws Exception {
        start(2);
        list(1).getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该消息吗？", ((TextView) dialog.findViewById(R.id.dialog_confirm_content)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm_button).performClick();

        // Waits for the total to drop from 4 to 3, then checks that 3001 is gone from the server,
        // from the unread list and from the counts.
        assertTrue(idleUntil(() -> tabs().contains("全部(3)")));
        assertNull(message(3001));
        assertEquals(List.of("直播提醒", "11-27 18:00"), texts(list(1)));
        assertEquals(List.of("全部(3)", "未读(1)", "已读(2)"), tabs());
    }

    @Test
    public void deletingAnotherUsersMessageChangesNothing() throws Exception {
        start(2);
        // 3005 is in the server's five messages but not among user 1001's four, so the server
        // refuses it with a toast and nothing changes.
        activity.deleteMsg(3005);
        assertTrue(idleUntil(() -> toastText() != null));
        assertEquals("消息不存在", toastText());
        assertEquals(5, server.data.messages.size());
        assertEquals(List.of("全部(4)", "未读(2)", "已读(2)"), tabs());
    }
}
