package com.dravadex.yunduoketang.view.activity;

import static com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivityTest.click;
import static com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserInfoReplenishActivityTest extends ServerTest {

    /** Opens the screen as an exam asks for it, once the user's row shows the name. */
    private UserInfoReplenishActivity open(long userId, String name) throws Exception {
        signIn(userId);
        ModifyUserInfoActivityTest.signedIn(server, userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoReplenishActivity.class)
                .putExtra("type", "考试")
                .putExtra("paperName", "安全生产考试")
                .putExtra("remoteId", 7)
                .putExtra("effective_time_start", 1000L)
                .putExtra("effective_time_end", 2000L);
        UserInfoReplenishActivity activity = Robolectric.buildActivity(UserInfoReplenishActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> !row(activity, R.id.userInfo_replenish_education_layout).isEmpty()));
        assertEquals(name, row(activity, R.id.userInfo_replenish_name_layout));
        return activity;
    }

    @Test
    public void completeUserGetsThePaperBack() throws Exception {
        UserInfoReplenishActivity activity = open(1002, "王明");
        click(activity.findViewById(R.id.user_dialog_button));
        assertTrue(activity.isFinishing());
        assertEquals(6, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("安全生产考试", result.getStringExtra("paper_name"));
        assertEquals(7, result.getIntExtra("remote_id", 0));
        assertEquals(1000L, result.getLongExtra("effective_time_start", 0));
        assertEquals(2000L, result.getLongExtra("effective_time_end", 0));
    }

    @Test
    public void incompleteUserIsToldToFillIn() throws Exception {
        UserInfoReplenishActivity activity = open(1001, "林海");
        assertEquals("必填项", row(activity, R.id.userInfo_replenish_cardnumber_layout));
        click(activity.findViewById(R.id.user_dialog_button));
        assertEquals("请补全所有信息", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
