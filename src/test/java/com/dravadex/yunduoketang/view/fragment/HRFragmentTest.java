/*
 * Tests the main screen's HR tab, which opens a web page through CAS single sign-on: a
 * ticket-granting ticket is fetched first, then a service ticket is appended to the HR home URL.
 * openHr signs in through the real login screen and can replace the stored password with
 * setTGTPWD. It then starts MainActivity from login's launch and switches to the HR tab, returning
 * its WebView. tgtRequests counts the requests the server got at CasApi.TICKETS. The cases cover a
 * normal sign-on, renewing an unknown granting ticket, a wrong password, the frame colour by page,
 * and the exit dialog clearing the stored credentials.
 */
package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.EditText;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.CasApi;

public class HRFragmentTest extends ServerTest {
    /**
     * Set by openHr; the tests read the frame view from it and open the exit dialog through it.
     */
    private MainActivity main;

    /** Signs in through the login screen, which keeps the account for single sign-on. */
    private WebView openHr(String password) throws Exception {
        bootstrap();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(idleUntil(login::isFinishing));
        // Null keeps the password that login stored; any other value replaces it before the HR tab
        // requests a ticket.
        if (password != null) {
            setting.setTGTPWD(password);
        }
        // MainActivity is built from login's own launch, so it gets whatever extras login passed
        // along.
        Intent intent = shadowOf(login).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.findViewById(R.id.tab_hr).performClick();
        return main.findViewById(R.id.hrwebview);
    }

    private long tgtRequests() {
        return server.requests.stream().filter(r -> r.path.equals(CasApi.TICKETS)).count();
    }

    @Test
    public void hrTabSignsOnWithAServiceTicket() throws Exception {
        WebView web = openHr(null);
        // String.valueOf turns a null URL, the state before any load, into the text "null", so the
        // check does not throw before the first load.
        assertTrue(idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("ticket=")));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.startsWith(UrlList.CAS_HR_HOME + "?ticket=ST-"));
        // The ticket is the URL from "ST-" to its end; the server's record for it must name the HR
        // home as its service and user 1001.
        CasApi.Grant ticket = server.cas.serviceTickets.get(url.substring(url.indexOf("ST-")));
        assertEquals(UrlList.CAS_HR_HOME, ticket.service);
        assertEquals(1001, ticket.userId);
        // The stored granting ticket URL points at a TGT under the CAS tickets path.
        assertTrue(setting.getTGTUrl().startsWith("https://sso.eduplatform.example/cas//v1/tickets/TGT-"));
    }

    @Test
    public void anUnknownTicketGrantingTicketIsRenewed() throws Exception {
        bootstrap();
        // The server never issued this granting ticket, so the app must make exactly one TICKETS
        // request for a new one and store its URL, whose last path segment the server knows.
        setting.setTGTUrl("https://sso.eduplatform.example/cas//v1/tickets/TGT-gone");
        WebView web = openHr(null);
        assertTrue(idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("ticket=ST-")));
        assertEquals(1, tgtRequests());
        assertTrue(server.cas.grantingTickets.containsKey(setting.getTGTUrl().substring(setting.getTGTUrl().lastIndexOf('/') + 1)));
    }

    @Test
    public void aWrongPasswordAsksOnceAndLoadsWithoutTicket() throws Exception {
        WebView web = openHr("wrong");
        assertTrue(idleUntil(() -> tgtRequests() == 1));
        // The sleep and the idle leave time for any retry; the count stays at 1, and the bare HR
        // home URL loads with no ticket.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, tgtRequests());
        assertEquals(UrlList.CAS_HR_HOME, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theFrameIsWhiteOnTheHrHomeAndBlueElsewhere() throws Exception {
        WebView web = openHr(null);
        assertTrue(idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("ticket=")));
        android.view.View frame = main.findViewById(R.id.hrframe);
        // Returning true means the app's client handles the load itself: it loads the URL, and a
        // page other than the HR home turns the frame blue.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://hr.eduplatform.example/wap/news"));
        assertEquals(Color.parseColor("#0bb5f3"), ((ColorDrawable) frame.getBackground()).getColor());
        assertEquals("https://hr.eduplatform.example/wap/news", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlList.CAS_HR_HOME);
        assertEquals(Color.WHITE, ((ColorDrawable) frame.getBackground()).getColor());
    }

    @Test
    public void theExitDialogForgetsTheSingleSignOn() throws Exception {
        WebView web = openHr(null);
        assertTrue(idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("ticket=")));
        // Confirming the exit dialog empties the stored ticket URL, user name and password.
        main.showExitDialog(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
        assertEquals("", setting.getTGTUrl());
        assertEquals("", setting.getTGTUserName());
        assertEquals("", setting.getTGTPWD());
    }
}
