package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.UserInfoDao;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.MyMsgActivity;
import com.dravadex.yunduoketang.view.activity.MyOrderActivity;
import com.dravadex.yunduoketang.view.activity.MyPointsActivity;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UserModeTwoFragmentTest extends ServerTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private UserInfoDao users() {
        return YunApplation.getYunApplation().getMDaoSession().getUserInfoDao();
    }

    /** Signs the user in (-1: a guest) with the row LoginActivity stores, and opens 我的. */
    private void open(long userId) throws Exception {
        if (userId == -1) {
            bootstrap();
        } else {
            signIn(userId);
            users().deleteAll();
            users().insert(JsonUtil.json2Bean(new Gson().toJson(server.data.user(3213, userId)), UserInfo.class));
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tab_user).performClick();
        assertTrue(idleUntil(() -> main.findViewById(R.id.user_name) != null && !text(R.id.user_name).isEmpty()));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int vip() {
        return main.findViewById(R.id.user_vip).getVisibility();
    }

    /** Taps the view and gives the screen it starts. */
    private Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private View row(String name) {
        ViewGroup list = main.findViewById(R.id.user_my_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rowName = list.getChildAt(i).findViewById(R.id.user_row_name);
            if (rowName != null && rowName.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    private void assertOpens(Class<?> screen, View view) {
        assertEquals(screen.getName(), tap(view).getComponent().getClassName());
    }

    @Test
    public void headShowsTheUserAndTheVipBadgeOnEachShowing() throws Exception {
        open(1002);
        assertTrue(idleUntil(() -> vip() == View.VISIBLE));
        assertEquals("阿明", text(R.id.user_name));
        assertEquals(main.getString(R.string.sign_not_exist), text(R.id.user_sign));

        signIn(1001);
        users().deleteAll();
        users().insert(JsonUtil.json2Bean(new Gson().toJson(server.data.user(3213, 1001)), UserInfo.class));
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.tab_user).performClick();
        assertTrue(idleUntil(() -> vip() == View.GONE));
        assertEquals("小海", text(R.id.user_name));
    }

    @Test
    public void signedOutEntriesAndRowsLeadToLogin() throws Exception {
        open(-1);
        assertEquals(main.getString(R.string.registerOrLogin), text(R.id.user_name));
        assertEquals(main.getString(R.string.clickLogingetmoreinfo), text(R.id.user_sign));
        assertOpens(LoginActivity.class, main.findViewById(R.id.li_myorder));
        assertOpens(LoginActivity.class, main.findViewById(R.id.user_login_layout));
        assertOpens(LoginActivity.class, row(main.getString(R.string.my_timetable)));
    }

    @Test
    public void entriesAndRowsOpenTheirScreens() throws Exception {
        open(1001);
        assertOpens(ModifyUserInfoActivity.class, main.findViewById(R.id.user_login_layout));
        assertOpens(MyOrderActivity.class, main.findViewById(R.id.li_myorder));
        assertOpens(FavoriteActivity.class, main.findViewById(R.id.li_myfavorite));
        assertOpens(MyMsgActivity.class, main.findViewById(R.id.li_mymsg));
        assertOpens(SettingActivity.class, main.findViewById(R.id.toolbar_setting));
        assertOpens(MyTimeTableActivity.class, row(main.getString(R.string.my_timetable)));
        assertOpens(MyPointsActivity.class, row(main.getString(R.string.my_points)));
    }

    @Test
    public void unreadBadgeFollowsMyMessages() throws Exception {
        open(1001);
        MyMsgActivity messages = Robolectric.buildActivity(MyMsgActivity.class, tap(main.findViewById(R.id.li_mymsg))).setup().get();
        View mymsg = main.findViewById(R.id.tv_mymsg);
        assertTrue(idleUntil(() -> mymsg.getParent() instanceof FrameLayout));
        TextView badge = (TextView) ((ViewGroup) mymsg.getParent()).getChildAt(1);
        assertTrue(idleUntil(() -> badge.isShown()));
        assertEquals("2", badge.getText().toString());

        for (JsonObject message : server.data.messages) {
            message.addProperty("read", 1);
        }
        messages.getMessageCount();
        assertTrue(idleUntil(() -> !badge.isShown()));
    }

    @Test
    public void signingOutLeavesAGuest() throws Exception {
        open(1002);
        assertTrue(idleUntil(() -> vip() == View.VISIBLE));
        Intent intent = tap(main.findViewById(R.id.toolbar_setting));
        controller.pause();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.setting_login_out).performClick();
        assertTrue(idleUntil(settings::isFinishing));

        assertEquals(-1, setting.getUserId());
        assertEquals(0, users().count());
        assertEquals(-1, server.sessions.get(setting.getToken()).userId);
        controller.resume();
        assertTrue(idleUntil(() -> text(R.id.user_name).equals(main.getString(R.string.registerOrLogin))));
        assertEquals(View.GONE, vip());
    }
}
