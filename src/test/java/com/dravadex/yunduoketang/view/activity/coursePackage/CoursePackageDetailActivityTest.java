/*
 * Exercises the course package detail screen and the package list against the server's package
 * data. The cases cover display, collecting and uncollecting, joining a free package, buying a
 * paid one, a package not for sale, and deleted or unknown ids. open launches the detail screen
 * for an id and waits until either the buy button has text or a toast appears, which are the two
 * ways a load ends. text, has and next read a view's text, look for a user's row in the server's
 * collect or buy data, and take an activity's next launch. Most tests sign in user 1001 or 1002
 * first; the guest test calls bootstrap instead.
 */
package com.dravadex.yunduoketang.view.activity.coursePackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.view.activity.CoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.login.ContactUsActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.google.gson.JsonObject;

public class CoursePackageDetailActivityTest extends ServerTest {

    private CoursePackageDetailActivity open(int id) throws Exception {
        Intent intent = new Intent().putExtra(CoursePackageDetailActivity.KEY_PACKAGE_ID, id);
        CoursePackageDetailActivity activity = Robolectric.buildActivity(CoursePackageDetailActivity.class, intent).setup().get();
        // The wait's result is not asserted, so tests that expect an error toast still get the
        // activity back and check the outcome themselves.
        idleUntil(() -> text(activity, R.id.package_buy).length() > 0 || toastText() != null);
        return activity;
    }

    private static String text(CoursePackageDetailActivity activity, int id) {
        // Casts without checking, so the id must name a TextView or a subclass of it.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean has(List<JsonObject> rows, long userId, int packageId) {
        // A row matches only when both ids agree, so another user's collect of the same package
        // does not count.
        return rows.stream().anyMatch(row -> row.get("userId").getAsLong() == userId && row.get("packageId").getAsInt() == packageId);
    }

    private Intent next(android.app.Activity activity) {
        // Consumes the launch it returns, so each call moves on to the next one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aHomeCardShowsThePackage() throws Exception {
        signIn(1001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.swipe_target);
        assertTrue(idleUntil(() -> home.getAdapter() != null));
        View card = null;
        // Each pass scrolls to the current last item and idles, so items added by a pass are
        // reached on the next one; 20 passes bound the search, and if the name never appears, card
        // stays null and the click below throws.
        for (int i = 0; i < 20 && card == null; i++) {
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            card = findText(home, "教师资格全程班");
        }
        ((View) card.getParent().getParent()).performClick();
        Intent intent = next(main);
        assertEquals(301, intent.getIntExtra(CoursePackageDetailActivity.KEY_PACKAGE_ID, 0));

        // Opens package 301 directly with a new intent rather than the home card's intent; the
        // assertion above has already checked that intent's id.
        CoursePackageDetailActivity activity = open(301);
        assertEquals("教师资格全程班", text(activity, R.id.package_name));
        assertEquals("￥599.00", text(activity, R.id.package_price));
        assertEquals("教师资格考试全程备考：精讲与真题。", text(activity, R.id.package_description));
        // User 1001 has already collected package 301, so the button reads 已收藏.
        assertEquals("已收藏", text(activity, R.id.package_collect));
        assertEquals("立即购买", text(activity, R.id.package_buy));
        List<String> courses = texts(activity.findViewById(R.id.package_courses));
        assertTrue(courses.contains("教师资格证精讲"));
        assertTrue(courses.contains("教育学原理"));

        RecyclerView list = activity.findViewById(R.id.package_courses);
        // The first course row opens course 101 and also passes the package id as COURSE_PKG_ID.
        list.getChildAt(0).performClick();
        Intent course = next(activity);
        assertEquals(MeetCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(101L, course.getLongExtra("COURSE_ID", 0));
        assertEquals(301, course.getIntExtra("COURSE_PKG_ID", 0));
    }

    /**
     * Depth-first search that checks a view before its children and returns the first exact text
     * match, or null when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void collectThenUncollect() throws Exception {
        signIn(1002);
        CoursePackageDetailActivity activity = open(301);
        // User 1002 starts without this collect; the same button toggles it, and the server's
        // packageCollects gains the row and then loses it again.
        activity.findViewById(R.id.package_collect).performClick();
        assertTrue(idleUntil(() -> "收藏成功".equals(toastText())));
        assertEquals("已收藏", text(activity, R.id.package_collect));
        assertTrue(has(server.data.packageCollects, 1002, 301));
        activity.findViewById(R.id.package_collect).performClick();
        assertTrue(idleUntil(() -> "取消收藏成功".equals(toastText())));
        assertEquals("收藏", text(activity, R.id.package_collect));
        assertFalse(has(server.data.packageCollects, 1002, 301));
    }

    @Test
    public void joiningAFreePackageEnrols() throws Exception {
        signIn(1001);
        CoursePackageDetailActivity activity = open(303);
        // Free package 303 shows 免费 and 加入学习; clicking enrols at once, with no pay screen, and the
        // button turns to 已购买 once the server records the purchase.
        assertEquals("免费", text(activity, R.id.package_price));
        assertEquals("加入学习", text(activity, R.id.package_buy));
        activity.findViewById(R.id.package_buy).performClick();
        assertTrue(idleUntil(() -> "已购买".equals(text(activity, R.id.package_buy))));
        assertTrue(has(server.data.packageBuys, 1001, 303));
    }

    @Test
    public void buyingAPaidPackageOpensThePayScreen() throws Exception {
        signIn(1001);
        CoursePackageDetailActivity activity = open(301);
        // A paid package hands off to PayNewActivity, with comId passed as a string extra and the
        // package id as an int extra.
        activity.findViewById(R.id.package_buy).performClick();
        Intent pay = next(activity);
        assertEquals(PayNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9301", pay.getStringExtra("comId"));
        assertEquals(301, pay.getIntExtra(Common.PAY_KEY_PACKAGEID, 0));
    }

    @Test
    public void aGuestBuyingGoesToLogin() throws Exception {
        bootstrap();
        CoursePackageDetailActivity activity = open(301);
        // With no signed-in user, the buy button sends the user to login instead of paying.
        activity.findViewById(R.id.package_buy).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void aPackageNotForSaleShowsTheContacts() throws Exception {
        signIn(1001);
        CoursePackageDetailActivity activity = open(304);
        assertEquals("暂不对外开放", text(activity, R.id.package_buy));
        // The click is repeated on every poll until one of them launches something; peek leaves
        // that launch queued, so next(activity) below still receives it.
        assertTrue(idleUntil(() -> {
            activity.findViewById(R.id.package_buy).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        }));
        ContactUsActivity contacts = Robolectric.buildActivity(ContactUsActivity.class, next(activity)).setup().get();
        List<String> rows = texts(contacts.findViewById(R.id.li_rows));
        // The contacts screen built from that launch lists exactly these two rows, in this order.
        assertEquals(List.of("电话：0532-88886666", "QQ：800012345"), rows);
    }

    @Test
    public void aDeletedPackageClosesAndAnUnknownOneSaysSo() throws Exception {
        signIn(1001);
        CoursePackageDetailActivity deleted = open(305);
        // Package 305 shows its removal toast and finishes the screen, whereas unknown id 999
        // shows its own toast and leaves the screen open.
        assertEquals("该套餐已下架", toastText());
        assertTrue(deleted.isFinishing());
        // Clears the earlier toast so that toastText below can only read the toast for id 999.
        ShadowToast.reset();
        CoursePackageDetailActivity unknown = open(999);
        assertEquals("课程包不存在", toastText());
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void theListShowsThePackagesOnSale() throws Exception {
        signIn(1001);
        CoursePackageActivity list = Robolectric.buildActivity(CoursePackageActivity.class).setup().get();
        RecyclerView packages = list.findViewById(R.id.swipe_target);
        // Waits until a package card is laid out rather than only until the adapter is attached.
        assertTrue(idleUntil(() -> packages.getChildCount() > 0));
        List<String> texts = texts(packages);
        assertTrue(texts.contains("入门体验套餐"));
        assertTrue(texts.contains("学院定制套餐"));
        // Packages that are not on sale are left out of the list.
        assertFalse(texts.contains("会计速成套餐"));
        assertFalse(texts.contains("旧版套餐"));
        packages.getChildAt(0).performClick();
        // The first card is package 301.
        assertEquals(301, next(list).getIntExtra(CoursePackageDetailActivity.KEY_PACKAGE_ID, 0));
    }
}
