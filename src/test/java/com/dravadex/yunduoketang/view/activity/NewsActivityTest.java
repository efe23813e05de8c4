/*
 * Checks the news list reached from the home page's news section, opening one news item in the
 * browser screen, and the month-grouped points list, each against the test server as user 1001.
 * The home test scrolls the home list until the news section's more link is laid out, follows it,
 * then pages through the news. The last test also checks that the points screen turns away a user
 * who is not signed in.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class NewsActivityTest extends ServerTest {

    @Test
    public void homeNewsMoreListsThePagesOfNews() throws Exception {
        signIn(1001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.swipe_target);
        assertTrue(idleUntil(() -> home.getAdapter() != null));
        View more = null;
        // The home list lays out sections only near the visible area, so this scrolls to the end
        // and drains the main looper, up to 20 times, until the news title row appears.
        for (int i = 0; i < 20 && more == null; i++) {
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            more = findMore(home, main.getString(R.string.news));
        }
        more.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        RecyclerView list = news.findViewById(R.id.swipe_target);
        // The first page holds 10 items: the first is a plain title, item 1 starts with the
        // recommend label and item 5 does not.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 10));
        List<String> texts = texts(list);
        assertEquals("2026年教师资格考试报名通知", texts.get(0));
        assertTrue(texts.get(1).startsWith(news.getString(R.string.recommand)));
        assertFalse(texts.get(5).startsWith(news.getString(R.string.recommand)));

        SmartRefreshLayout refresh = news.findViewById(R.id.swipeToLoadLayout);
        // Loading more adds 2 items for 12 in total, and the second autoLoadMore returns false, so
        // no further load starts.
        refresh.autoLoadMore();
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 12));
        assertFalse(refresh.autoLoadMore());
    }

    /** The "more" beside the title. */
    private static View findMore(View view, String title) {
        // Depth-first search: a group matches when its own direct child is the title view with the
        // given text, and its more view is returned; otherwise children are searched in order, and
        // null means none matched.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            View name = group.findViewById(R.id.item_home_title_name);
            // findViewById also searches deeper descendants, so the parent check keeps an outer
            // group from matching a title that belongs to a nested row.
            if (name != null && name.getParent() == group && ((TextView) name).getText().toString().equals(title)) {
                return group.findViewById(R.id.item_home_title_more);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View more = findMore(group.getChildAt(i), title);
                if (more != null) {
                    return more;
                }
            }
        }
        return null;
    }

    @Test
    public void aNewsRowOpensItAndCountsTheRead() throws Exception {
        signIn(1001);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.swipe_target);
        assertTrue(idleUntil(() -> list.getChildCount() > 0));
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(news).getNextStartedActivity();
        // Tapping the first row passes news id 501 under NEWS_ID.
        assertEquals(501, intent.getIntExtra("NEWS_ID", 0));

        YunduoBrowerActivity brower = Robolectric.buildActivity(YunduoBrowerActivity.class, intent).setup().get();
        TextView title = brower.findViewById(R.id.title);
        assertTrue(idleUntil(() -> title.getText().length() > 0));
        assertEquals("2026年教师资格考试报名通知", title.getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) brower.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("12月开始"));
        // Opening the news leaves the server's first news entry with clickCount 121.
        assertEquals(121, server.data.news.get(0).get("clickCount").getAsInt());
        brower.findViewById(R.id.toolbar_back).performClick();
        assertTrue(brower.isFinishing());

        // An unknown id, 999, gives a toast instead of content.
        Robolectric.buildActivity(YunduoBrowerActivity.class, new Intent().putExtra("NEWS_ID", 999)).setup();
        assertTrue(idleUntil(() -> "新闻不存在".equals(toastText())));
    }

    @Test
    public void myPointsAreShownByMonth() throws Exception {
        signIn(1001);
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        RecyclerView list = points.findViewById(R.id.swipe_target);
        // The 8 items mix month headers and records; waiting for more than 2 children ensures the
        // first three rows are laid out for reading.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 8 && list.getChildCount() > 2));
        assertEquals("2026-12", ((TextView) list.getChildAt(0).findViewById(R.id.tv_points_month)).getText().toString());
        assertEquals("获取: 15  使用： 3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_points_desc)).getText().toString());
        TextView gain = list.getChildAt(1).findViewById(R.id.tv_points_record);
        TextView loss = list.getChildAt(2).findViewById(R.id.tv_points_record);
        // A gain shows a plus sign in green, a use shows a minus sign in grey.
        assertEquals("+5", gain.getText().toString());
        assertEquals(points.getColor(R.color.green), gain.getCurrentTextColor());
        assertEquals("-3", loss.getText().toString());
        assertEquals(points.getColor(R.color.money_grey), loss.getCurrentTextColor());
        // The first record hides its divider with INVISIBLE, and the second shows it.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.divider).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.divider).getVisibility());

        // After bootstrap no user is signed in, so opening points again only shows the sign-in
        // toast.
        bootstrap();
        Robolectric.buildActivity(MyPointsActivity.class).setup();
        assertTrue(idleUntil(() -> "请先登录".equals(toastText())));
    }
}
