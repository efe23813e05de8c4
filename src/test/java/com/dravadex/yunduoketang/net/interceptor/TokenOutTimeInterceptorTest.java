/*
 * Drives the token-handling paths through real screens against the local SchoolServer, after setUp
 * has stored the bootstrap token for company 3213. One case expires the session behind the stored
 * token and checks that a login still succeeds with a new token, with the login request sent twice
 * and no toast. The other two change the user's sign on the server so the stored one no longer
 * matches. They check that the user id drops to -1 and that LoginActivity starts, either directly
 * or from the confirm dialog on MainActivity.
 */
package com.dravadex.yunduoketang.net.interceptor;

import static com.dravadex.yunduoketang.ServerTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;
import com.dravadex.yunduoketang.view.activity.login.RegisterProtocolActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


public class TokenOutTimeInterceptorTest extends ServerTest {

    @Before
    public void setUp() {
        bootstrap();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheLoginRetried() throws Exception {
        String expired = setting.getToken();
        // An expiresAt of 0 puts the session in the past, so the first login request carries a
        // token the server no longer accepts.
        server.sessions.get(expired).expiresAt = 0;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.login_password)).setText("123456");
        activity.findViewById(R.id.login_btn).performClick();

        // Two login requests, a changed token and no toast together show that the first attempt
        // was rejected, the token refreshed and the login retried without the user seeing an
        // error.
        assertTrue(idleUntil(activity::isFinishing));
        assertEquals(1001, setting.getUserId());
        assertNotEquals(expired, setting.getToken());
        assertNull(toastText());
        assertEquals(2, server.requests.stream().filter(r -> r.path.endsWith("user/login")).count());
    }

    /**
     * Sets only the user id, sign and a token for user 1001; unlike ServerTest.signIn it leaves
     * the student id unset.
     */
    private void signIn() {
        setting.setUserId(1001);
        setting.setTokenSign(server.data.user(3213, 1001).sign);
        setting.setToken(server.issueToken(3213, 1001));
    }

    @Test
    public void signedInElsewhereWithNoMainScreenOpensLogin() throws Exception {
        signIn();
        // Changing the sign on the server makes the stored one stale, which the app reads as
        // signed in on another device.
        server.data.user(3213, 1001).sign = "signed-in-elsewhere";
        // Opened as the only screen, so no MainActivity exists to host the exit dialog.
        Intent intent = new Intent(YunApplation.context, RegisterProtocolActivity.class).putExtra(RegisterProtocolActivity.KEY_TYPE, 1);
        RegisterProtocolActivity top = Robolectric.buildActivity(RegisterProtocolActivity.class, intent).setup().get();

        assertTrue(idleUntil(top::isFinishing));
        assertEquals(-1, setting.getUserId());
        assertEquals(LoginActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInElsewhereShowsTheExitDialog() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sign changes only after MainActivity is set up, so its own start-up requests still
        // succeed and the explicit request below is the one that meets the mismatch.
        server.data.user(3213, 1001).sign = "signed-in-elsewhere";

        JsonObject json = BasicBean.newInstanceIncludeMore(main);
        json.addProperty("token", setting.getToken());
        // The success handler is empty because the test looks only at how the mismatch is handled.
        new NetManager(main).getApiData("user/registerConfig", json).subscribe(new ApiSubscriber<Object>(Object.class) {
            @Override
            protected void onHandleSuccess(Object data) {
            }
        });
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.exit_elsewhere),
                ((TextView) dialog.findViewById(R.id.dialog_confirm_content)).getText().toString());

        // Confirming the dialog is what clears the user id and opens login.
        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        assertEquals(-1, setting.getUserId());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
