/*
 * Checks the first-run guide against the in-process server. GuideActivity fetches school, company
 * and token data as it starts, and the tests wait on setting.getToken() or on a dialog or finish
 * before reading what it stored or started. The static build switches Common.IS_PRIVATE and
 * Common.PRIVATE_COMPANY_ID select the company and build type for each case, and resetBuild puts
 * them back after every test. Navigation is read from the next started intent of the Robolectric
 * shadow.
 */
package com.dravadex.yunduoketang.view.activity;

import static com.dravadex.yunduoketang.ServerTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.login.RegisterProtocolActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


public class GuideActivityTest extends ServerTest {

    @After
    public void resetBuild() {
        // These statics outlive a test, so without the reset a case that sets 4100, 9999 or a
        // public build would change every later test.
        Common.IS_PRIVATE = true;
        Common.PRIVATE_COMPANY_ID = 3213;
    }

    /**
     * setup() runs the activity through create, start and resume, so its bootstrap requests are
     * already sent when this returns.
     */
    private GuideActivity start() {
        return Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    /** Clicks as a user does; the looper then shows what the click posted. */
    private void click(GuideActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the intent, so a second call sees the next start or null.
     */
    private Intent next(GuideActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bootstrapStoresSchoolCompanyAndToken() throws Exception {
        GuideActivity activity = start();
        // The guide has three pages, so index 2 below is the last one.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.guide_pager)).getAdapter().getCount());
        // An empty token means the bootstrap has not finished; the stored school and company are
        // read only after it has.
        assertTrue(idleUntil(() -> !setting.getToken().isEmpty()));

        assertEquals("shenhai.school.example", setting.getSchoolUrl());
        assertEquals(3213, setting.getCompanyId());
        assertEquals(11, setting.getSchoolId());
        // The server session behind the stored token belongs to the build's company, 3213.
        assertEquals(3213, server.sessions.get(setting.getToken()).companyId);
    }

    @Test
    public void protocolRowShowsOnLastPageWhileAgreementIsRequired() throws Exception {
        GuideActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.guide_pager);
        View row = activity.findViewById(R.id.yd_ll_protocol);
        // Page 1 is not the last, so the agreement row stays invisible there.
        pager.setCurrentItem(1, false);
        assertEquals(View.INVISIBLE, row.getVisibility());
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, row.getVisibility());
    }

    @Test
    public void schoolWithNoProtocolHidesTheRowAndLastPageTapGoesOn() throws Exception {
        // Company 4100 has no protocol on the server, so isShowProtocol turns false once its data
        // arrives.
        Common.PRIVATE_COMPANY_ID = 4100;
        GuideActivity activity = start();
        // Waiting for the flag first makes sure the last page is drawn without the row.
        assertTrue(idleUntil(() -> !activity.isShowProtocol));
        ViewPager pager = activity.findViewById(R.id.guide_pager);
        pager.setCurrentItem(2, false);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.yd_ll_protocol).getVisibility());
        // Only the last page's view has a click listener when no agreement is needed, and tapping
        // it goes on to ShowActivity without the checkbox.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals(ShowActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void privacyLinkShowsTheSchoolsPolicy() throws Exception {
        GuideActivity activity = start();
        // The privacy link needs the company data, which arrives with the token.
        assertTrue(idleUntil(() -> !setting.getToken().isEmpty()));
        click(activity, R.id.yd_tv_hide_protocol);

        // The protocol screen is built from the intent the link started, as the system would.
        RegisterProtocolActivity protocol = Robolectric.buildActivity(RegisterProtocolActivity.class, next(activity)).setup().get();
        TextView content = protocol.findViewById(R.id.protocol_content);
        assertTrue(idleUntil(() -> content.length() > 0));
        // The text shown is the company's privacyPolicy as the server holds it.
        assertEquals(server.data.company(3213).privacyPolicy, content.getText().toString());
    }

    @Test
    public void startRefusesUntilTickedThenGoesToShow() throws Exception {
        GuideActivity activity = start();
        idleUntil(() -> !setting.getToken().isEmpty());
        // The agreement box is not ticked yet, so start is refused with a toast.
        click(activity, R.id.btn_start);
        assertEquals("请阅读并同意用户协议和隐私政策", toastText());
        // Nothing was started by the refused tap.
        assertNull(next(activity));

        ((CheckBox) activity.findViewById(R.id.yd_cb_agreed)).setChecked(true);
        click(activity, R.id.btn_start);
        assertEquals(ShowActivity.class.getName(), next(activity).getComponent().getClassName());
        // A successful start finishes the guide, so back does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startWithNoCompanyGoesToChoseLogin() throws Exception {
        Common.IS_PRIVATE = false;
        // With the server stopped in a public build, the bootstrap fails and no company is stored.
        server.stop();
        GuideActivity activity = start();
        // Waits until the failed bootstrap has put up its dialog before ticking the box.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((CheckBox) activity.findViewById(R.id.yd_cb_agreed)).setChecked(true);
        click(activity, R.id.btn_start);
        assertEquals(ChoseLoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void unknownCompanyShowsHintDialogInPrivateBuild() throws Exception {
        // 9999 is not a company on the server.
        Common.PRIVATE_COMPANY_ID = 9999;
        GuideActivity activity = start();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("机构不存在", ((TextView) dialog.findViewById(R.id.dialog_exam_content)).getText().toString());
        // In a private build, confirming the hint finishes the guide.
        dialog.findViewById(R.id.dialog_exam_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownCompanyReturnsToLoginSchoolOtherwise() throws Exception {
        Common.IS_PRIVATE = false;
        Common.PRIVATE_COMPANY_ID = 9999;
        GuideActivity activity = start();
        // In a public build, an unknown company finishes the guide by itself.
        assertTrue(idleUntil(activity::isFinishing));
        // Runs what the finish posted, which starts LoginSchoolActivity and shows the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginSchoolActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("机构不存在", toastText());
    }

    @Test
    public void unknownSchoolReturnsToLoginSchoolOtherwise() throws Exception {
        Common.IS_PRIVATE = false;
        // A school suffix the server does not know.
        setting.setSchoolSuffix("nowhere");
        GuideActivity activity = start();
        assertTrue(idleUntil(activity::isFinishing));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginSchoolActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("学校不存在", toastText());
        // The bad suffix is cleared, so the next launch does not try it again.
        assertEquals("", setting.getSchoolSuffix());
    }

    @Test
    public void staleUserSignClearsTheUserAndGetsACompanyToken() throws Exception {
        setting.setUserId(1001);
        // A user id with a sign the server rejects.
        setting.setTokenSign("stale");
        start();
        assertTrue(idleUntil(() -> !setting.getToken().isEmpty()));
        // The user is dropped locally (-1), and the new token is a company token with no user.
        assertEquals(-1, setting.getUserId());
        assertEquals(-1, server.sessions.get(setting.getToken()).userId);
    }
}
