/*
 * Follows the path from first launch to a signed-in user. The guide screen, once its agreement box
 * is ticked, leads through ShowActivity to login. A wrong password leaves no user stored, and the
 * right one stores the user, a new session token and the profile. login builds LoginActivity,
 * fills in the account and password and presses the button without idling, so callers wait for the
 * outcome themselves. setting and server come from ServerTest and are read after each flow to
 * check what the app saved and what the server recorded.
 */
package com.dravadex.yunduoketang.view.activity.login;

import static com.dravadex.yunduoketang.ServerTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.view.activity.GuideActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.ShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


public class LoginActivityTest extends ServerTest {

    /**
     * Returns right after the click; the request's reply arrives only when the caller idles.
     */
    private LoginActivity login(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    @Test
    public void newUserGoesFromTheGuideToLogin() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The guide stores a token before the start button is pressed; the test waits for it to
        // become non-empty.
        assertTrue(idleUntil(() -> !setting.getToken().isEmpty()));
        ((CheckBox) guide.findViewById(R.id.yd_cb_agreed)).setChecked(true);
        guide.findViewById(R.id.btn_start).performClick();
        Intent show = shadowOf(guide).getNextStartedActivity();

        // Setting up ShowActivity from the guide's launch immediately starts LoginActivity.
        ShowActivity activity = Robolectric.buildActivity(ShowActivity.class, show).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        bootstrap();
        LoginActivity activity = login("13800000001", "wrong");
        // The toast carries the server's message, the login screen stays open and the user id
        // remains -1.
        assertTrue(idleUntil(() -> toastText() != null));
        assertEquals("账号或密码错误", toastText());
        assertFalse(activity.isFinishing());
        assertEquals(-1, setting.getUserId());
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensMain() throws Exception {
        bootstrap();
        // The token bootstrap saved, before any user signs in; after login it must be replaced by
        // a session token that the server maps to user 1001.
        String companyToken = setting.getToken();
        LoginActivity activity = login("13800000001", "123456");
        assertTrue(idleUntil(activity::isFinishing));

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1001, setting.getUserId());
        assertEquals(1001, setting.getStuId());
        // The stored sign must equal the sign in the server's record for this user.
        assertEquals(server.data.user(3213, 1001).sign, setting.getTokenSign());
        assertNotEquals(companyToken, setting.getToken());
        assertEquals(1001, server.sessions.get(setting.getToken()).userId);
        // The profile is saved as the first UserInfo row in the local database.
        UserInfo user = activity.mDaoSession.getUserInfoDao().loadAll().get(0);
        assertEquals("林海", user.getName());
        assertEquals("学海无涯", user.getUserSign());
        assertEquals("13800000001", user.getMobile());
    }
}
