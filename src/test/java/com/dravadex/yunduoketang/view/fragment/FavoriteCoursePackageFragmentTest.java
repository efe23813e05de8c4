/*
 * Checks the favourites screen's course package list: which collected packages it shows,
 * uncollecting down to the empty hint, and paging by twelve with load-more. open signs in a user,
 * launches FavoriteActivity and waits until the list has items or the empty hint is visible, so it
 * returns in either state. collected reads and collect writes the server's packageCollects rows
 * directly; collect must run before open for its rows to be in the first page.
 */
package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.view.activity.CoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.activity.coursePackage.CoursePackageDetailActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.IntPredicate;

public class FavoriteCoursePackageFragmentTest extends ServerTest {
    private FavoriteActivity favorites;
    private RecyclerView list;

    private void open(long userId) throws Exception {
        signIn(userId);
        favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        list = favorites.findViewById(R.id.swipe_target);
        // Either condition ends the wait, so the same helper serves both full and empty
        // favourites.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                || favorites.findViewById(R.id.my_favorite_empty).getVisibility() == View.VISIBLE));
    }

    private boolean collected(long userId, int packageId) {
        return server.data.packageCollects.stream().anyMatch(row -> row.get("userId").getAsLong() == userId && row.get("packageId").getAsInt() == packageId);
    }

    @Test
    public void myFavouritesListThePackagesOnSale() throws Exception {
        open(1001);
        List<String> texts = texts(list);
        assertTrue(texts.contains("教师资格全程班"));
        assertTrue(texts.contains("入门体验套餐"));
        assertTrue(texts.contains("学院定制套餐"));
        // A collected package that is no longer on sale is left out of the list.
        assertFalse(texts.contains("会计速成套餐"));
        // The toolbar's right button shows while there are items and turns INVISIBLE once the list
        // is empty.
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.toolbar_right).getVisibility());

        // The second row opens package 303.
        list.getChildAt(1).performClick();
        assertEquals(303, shadowOf(favorites).getNextStartedActivity().getIntExtra(CoursePackageDetailActivity.KEY_PACKAGE_ID, 0));
    }

    @Test
    public void uncollectingDropsThePackageUntilTheHintShows() throws Exception {
        open(1001);
        // Each row's item_course_free button uncollects that row's package.
        list.getChildAt(0).findViewById(R.id.item_course_free).performClick();
        assertTrue(idleUntil(() -> "取消收藏成功".equals(toastText())));
        assertFalse(collected(1001, 301));
        assertFalse(texts(list).contains("教师资格全程班"));

        // Two packages remain after 301 is gone; each pass clicks the first row and waits for the
        // count to drop by one, so left 2 waits for 1 and left 1 waits for 0. count copies left
        // because the lambda needs an effectively final value.
        for (int left = 2; left > 0; left--) {
            int count = left;
            list.getChildAt(0).findViewById(R.id.item_course_free).performClick();
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == count - 1));
        }
        TextView hint = favorites.findViewById(R.id.my_favorite_empty);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("您还没有收藏课程套餐，不如去课程套餐看看吧.", hint.getText().toString());
        // The hint's text is styled; its first colour span must be the app's blue.
        ForegroundColorSpan[] blue = ((Spanned) hint.getText()).getSpans(0, hint.length(), ForegroundColorSpan.class);
        assertEquals(favorites.getColor(R.color.blue), blue[0].getForegroundColor());
        assertEquals(View.INVISIBLE, favorites.findViewById(R.id.toolbar_right).getVisibility());
        // Clicking the hint opens the package list.
        hint.performClick();
        assertEquals(CoursePackageActivity.class.getName(), shadowOf(favorites).getNextStartedActivity().getComponent().getClassName());
    }

    /** Collects n packages for user 1002: 302, no longer on sale, where ended says so, else 301 and 303 in turn. */
    private void collect(int n, IntPredicate ended) {
        for (int i = 0; i < n; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", 1002);
            // The nested ternary reads as ended ? 302 : (even ? 301 : 303); for example, with
            // ended always false and n 3, i 0, 1, 2 give 301, 303, 301.
            row.addProperty("packageId", ended.test(i) ? 302 : i % 2 == 0 ? 301 : 303);
            server.data.packageCollects.add(row);
        }
    }

    @Test
    public void pagesOfTwelveLoadMore() throws Exception {
        collect(13, i -> false);
        open(1002);
        // Thirteen rows fill a first page of exactly twelve.
        assertEquals(12, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = favorites.findViewById(R.id.swipeToLoadLayout);
        assertTrue(refresh.autoLoadMore());
        // Load-more fetches the one remaining row; the second autoLoadMore then returns false, as
        // the layout starts no further load.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 13));
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void aPageWithEndedPackagesStillLoadsMore() throws Exception {
        // The predicate marks i 0, 3, 6 and 9 as package 302, which is not on sale, so the first
        // twelve rows show 12 - 4 = 8. Row i 12 is package 301 and comes on page two, making 9, so
        // load-more must still run after a page with fewer than twelve visible items.
        collect(13, i -> i < 12 && i % 3 == 0);
        open(1002);
        assertEquals(8, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = favorites.findViewById(R.id.swipeToLoadLayout);
        assertTrue(refresh.autoLoadMore());
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 9));
    }
}
