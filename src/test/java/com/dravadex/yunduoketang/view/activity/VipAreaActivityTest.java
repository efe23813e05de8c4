/*
 * Drives the membership-level screen under Robolectric against the server that ServerTest
 * provides, checking what each level row shows and where its clicks lead. Each test signs in a
 * user, or calls bootstrap for a guest, then sets the shared list field, either through open or by
 * arriving from the home screen. Only after that can row scroll to a level and return its laid-out
 * item. nextStarted takes launches from the application-wide queue, so each call consumes one
 * launch, and a later call returns the launch after it.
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
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class VipAreaActivityTest extends ServerTest {
    /**
     * Filled by open or by the home-navigation test; row reads it, so it must be set before row is
     * called.
     */
    private RecyclerView list;

    /**
     * getNextStartedActivity removes the launch it returns; a second call with no new launch
     * returns null.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void open() throws Exception {
        list = Robolectric.buildActivity(VipAreaActivity.class).setup().get().findViewById(R.id.recyclerview);
        // assertTrue fails the test at once if idleUntil gives up before the adapter is attached.
        assertTrue(idleUntil(() -> list.getAdapter() != null));
    }

    /** The level's row as the list lays it out, scrolled to. */
    private View row(int position) throws Exception {
        // Scrolling lays nothing out until the looper runs, so the holder is null at first and is
        // polled until the row is bound.
        list.scrollToPosition(position);
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeNavOpensTheLevelsAndALevelItsPrivileges() throws Exception {
        signIn(1001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.swipe_target);
        assertTrue(idleUntil(() -> home.getAdapter() != null));
        ((RecyclerView) ((ViewGroup) home.getChildAt(0)).getChildAt(0)).getChildAt(3).performClick();
        Intent intent = nextStarted();
        assertEquals(VipAreaActivity.class.getName(), intent.getComponent().getClassName());
        list = Robolectric.buildActivity(VipAreaActivity.class, intent).setup().get().findViewById(R.id.recyclerview);
        assertTrue(idleUntil(() -> list.getAdapter() != null));

        // The texts of every laid-out row, gathered once, so each expected label below is a plain
        // lookup.
        List<String> texts = texts(list);
        for (String text : new String[]{"黄金会员", "优惠：部分课程8.0折", "月卡", "￥30.00", "年卡", "￥298.00", "铂金会员",
                "优惠：部分课程5.0折", "钻石会员", "优惠：部分课程免费", "开通此会员需要联系管理员", "去开通"}) {
            // Passing the text as the message names the missing label when the assertion fails.
            assertTrue(text, texts.contains(text));
        }
        // For user 1001 no ￥1998.00 price and no 续费 label appear in any row.
        assertFalse(texts.contains("￥1998.00"));
        assertFalse(texts.contains("续费"));
        // Row 2 shows its notice in red and hides its item list with GONE; row 0 keeps its notice
        // INVISIBLE, so the notice still takes space there.
        View diamond = row(2);
        TextView notice = diamond.findViewById(R.id.tv_consumption);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(main.getColor(R.color.red), notice.getCurrentTextColor());
        assertEquals(View.GONE, diamond.findViewById(R.id.li_items).getVisibility());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.tv_consumption).getVisibility());

        // Clicking the second level passes member id 2; the default 0 is what a missing extra
        // would give, so a missing extra also fails the check.
        row(1).performClick();
        intent = nextStarted();
        assertEquals(VipAreaMoreActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra(VipAreaMoreActivity.KEY_MEMBERID, 0));
    }

    @Test
    public void aMemberRenewsItsLevelAndUpgradesToOthers() throws Exception {
        signIn(1002);
        open();
        List<String> gold = texts(row(0));
        // Row 0 carries exactly two 续费 labels and no 升级, while row 1 offers 升级 instead.
        assertEquals(2, gold.stream().filter("续费"::equals).count());
        assertFalse(gold.contains("升级"));
        assertTrue(texts(row(1)).contains("升级"));
    }

    @Test
    public void aGuestIsAskedToSignInToBuy() throws Exception {
        // bootstrap without signIn leaves no user, so the buy button acts for a guest.
        bootstrap();
        open();
        TextView buy = row(0).findViewById(R.id.bt_buy);
        assertEquals("去开通", buy.getText().toString());
        // A guest's 去开通 click starts LoginActivity rather than a purchase.
        buy.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
