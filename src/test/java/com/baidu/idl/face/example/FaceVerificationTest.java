/*
 * Drives the face verification screens under Robolectric against the test school server. Each test
 * signs in as one user and starts FaceHomeActivity for a stage, as the course detail would, then
 * clicks through it. Requests meant for the face SDK are read from the list FaceServiceManager
 * records, and the tests answer them by calling each request's callback. The checks cover toasts,
 * the next started activity, the server's stored verify tokens and face verify rows, and which
 * screens finish.
 */
package com.baidu.idl.face.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.idl.face.api.manager.FaceServiceManager;
import com.baidu.idl.face.example.manager.APIService;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import schoolserver.Data;
import schoolserver.FaceApi;

public class FaceVerificationTest extends ServerTest {
    /**
     * These course and lecture ids go to YunApplation.setFaceInfo and are checked again on the
     * logged rows.
     */
    private static final long COURSE = 501;
    private static final long LECTURE = 9001;
    /**
     * The toast expected once the SDK has been asked: the error code and message joined by a
     * colon.
     */
    private static final String LICENCE_TOAST = FaceServiceManager.LICENSE_ERROR + ":" + FaceServiceManager.LICENSE_MSG;

    private Data.User user;
    /**
     * Requests the FaceServiceManager instance from signIn records; tests wait for it to fill,
     * then answer the first entry.
     */
    private List<FaceServiceManager.Request> sdkRequests;

    @Before
    public void signIn() {
        // Company 4100 and user 2001 must match both the issued token and the user row read next.
        setting.setCompanyId(4100);
        setting.setUserId(2001);
        setting.setToken(server.issueToken(4100, 2001));
        user = server.data.user(4100, 2001);
        // Both permissions are granted before any screen starts, so the screens find them already
        // held.
        shadowOf((Application) YunApplation.context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Released first, so the list taken next belongs to the instance this test uses.
        FaceServiceManager.release();
        sdkRequests = FaceServiceManager.getInstance().requests;
    }

    /** The cloud token that the course detail asks the school server for first. */
    private String cloudToken() throws IOException {
        JsonObject json = BasicBean.newInstance(YunApplation.context);
        json.addProperty("token", setting.getToken());
        // The response body is parsed as a JSON object and its accessToken string is returned; if
        // the field is missing, the next line throws.
        String body = NetManager.getDataAgain(UrlList.getApiUrl(UrlList.BD_TOKEN), json).body().string();
        return JsonParser.parseString(body).getAsJsonObject().get("accessToken").getAsString();
    }

    /** The face home as the course detail starts it, for the stage. */
    private FaceHomeActivity home(String stage, String sign) {
        // Stage and sign are stored app-wide as well as passed as extras; the stage comes back as
        // the codeType on logged rows.
        YunApplation.setFaceInfo(COURSE, LECTURE, sign, user.name, user.identityId, stage);
        Intent intent = new Intent(YunApplation.context, FaceHomeActivity.class)
                .putExtra("name", user.name).putExtra("data", user.identityId).putExtra("sign", sign);
        // setup takes the activity through create, start and resume, so its views can be clicked
        // at once.
        return Robolectric.buildActivity(FaceHomeActivity.class, intent).setup().get();
    }

    /**
     * The agreement box must be ticked first; without it, start only shows the agreement toast, as
     * the first test checks.
     */
    private void tickAndStart(FaceHomeActivity home) {
        ((CheckBox) home.findViewById(R.id.is_check_box)).setChecked(true);
        home.findViewById(R.id.but_start_gather).performClick();
    }

    /** Behind the licence: the SDK answers what it was asked with resultJson, and the next screen opens. */
    private <T extends Activity> T answer(FaceHomeActivity home, String resultJson, Class<T> screen) throws Exception {
        // Waits for the background work to reach the SDK before answering its first request.
        assertTrue(idleUntil(() -> !sdkRequests.isEmpty()));
        // The screens read code 0, with the JSON under resultJson, as the SDK's result.
        sdkRequests.get(0).callback.onCallback(0, Collections.singletonMap("resultJson", resultJson));
        // getNextStartedActivity also removes the intent it returns, so each started screen can be
        // read only once.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private VerifyFailureActivity failure(int code, boolean photo) {
        // err_code selects the texts and buttons; is_photo marks a photo check, which hides
        // recollect and logs nothing.
        Intent intent = new Intent(YunApplation.context, VerifyFailureActivity.class)
                .putExtra("err_code", code).putExtra("err_msg", "认证失败").putExtra("is_photo", photo);
        return Robolectric.buildActivity(VerifyFailureActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view that shows the text, as the user does. */
    private static void tap(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Matches views whose text contains the string, ignoring case, and taps the first one; the
        // text must therefore be unique on screen.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    @Test
    public void startStopsAtTheAgreementTheTokenAndTheCloud() throws Exception {
        // With the box unticked, the click ends at the agreement toast even when the token is
        // valid.
        home("课前", cloudToken()).findViewById(R.id.but_start_gather).performClick();
        assertEquals("请先同意《实名认证用户隐私协议》", toastText());

        tickAndStart(home("课前", ""));
        assertEquals("AccessToken不能为空", toastText());

        // A sign the server never issued ends in the 100 error toast, with no SDK request made.
        tickAndStart(home("课前", "never-issued"));
        assertTrue(idleUntil(() -> "100:access_token无效或已过期".equals(toastText())));
        assertTrue(sdkRequests.isEmpty());
    }

    @Test
    public void launchKeepsTheNameAndIdNumberOutOfTheLog() {
        // System.out is swapped for a buffer only while the screen launches; finally restores it
        // even if the launch throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            home("课前", "");
        } finally {
            System.setOut(out);
        }
        assertFalse(log.toString().contains(user.identityId));
        assertFalse(log.toString().contains(user.name));
    }

    @Test
    public void startGetsAVerifyTokenForTheUserThenTheLicenceRefuses() throws Exception {
        FaceHomeActivity home = home("课前", cloudToken());
        tickAndStart(home);
        assertTrue(idleUntil(() -> !sdkRequests.isEmpty()));

        // The client's verify token is looked up in the server's store, which keeps the identity
        // it was issued for.
        String verifyToken = APIService.getInstance().getVerifyToken();
        FaceApi.VerifyToken held = server.face.verifyTokens.get(verifyToken);
        assertEquals("赵北", held.idName);
        assertEquals("110105199003074579", held.idNo);
        // The first SDK request carries that same token and identity; certificate_type is compared
        // as an int and match_source as a string, and assertEquals tells the two apart.
        Map<String, Object> params = sdkRequests.get(0).params;
        assertEquals(verifyToken, params.get("verify_token"));
        assertEquals("赵北", params.get("id_name"));
        assertEquals("110105199003074579", params.get("id_no"));
        assertEquals(0, params.get("certificate_type"));
        assertEquals("0", params.get("match_source"));
        assertEquals(LICENCE_TOAST, toastText());
        // When the licence toast appears, no screen follows and no face verify row is written.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(server.data.faceVerifies.isEmpty());
    }

    @Test
    public void inLessonSuccessIsLoggedClearsTheMiddleTimeAndDoneClosesTheFlow() throws Exception {
        // A pending in-lesson check is set up first so its clearing on success can be observed.
        YunApplation.setFaceMiddleTime(600L);
        YunApplation.setFaceMiddleType("baidu");
        FaceHomeActivity home = home("课中", cloudToken());
        tickAndStart(home);
        VerifySuccessActivity success = answer(home, "{\"log_id\":\"7\",\"error_code\":0}", VerifySuccessActivity.class);
        // Awaited, since the middle time only changes after background work finishes.
        assertTrue(idleUntil(() -> YunApplation.getFaceMiddleTime() == null));
        assertNull(YunApplation.getFaceMiddleType());
        assertEquals(1, server.data.faceVerifies.size());
        Data.FaceVerify row = server.data.faceVerifies.get(0);
        assertEquals("成功", row.status);
        assertEquals("课中", row.codeType);
        assertEquals(2001, row.userId);
        assertEquals(COURSE, row.courseId);
        assertEquals(LECTURE, row.lectureId);
        // The row carries the same verify token the client holds.
        assertEquals(APIService.getInstance().getVerifyToken(), row.verifyToken);

        // 完成 closes both the success screen and the face home behind it.
        tap(success, "完成");
        assertTrue(success.isFinishing());
        assertTrue(home.isFinishing());
    }

    /**
     * Native graphics lets the bitmap below be compressed into a real JPEG file for the picker
     * result.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoCheckAnswerAfterTheScreenIsLeftIsDropped() throws Exception {
        // With cloud interface 1, start opens InputActivity, where a photo is picked and uploaded.
        YunApplation.context.getSharedPreferences("face_setting", Context.MODE_PRIVATE).edit()
                .putInt(FaceHomeActivity.CLOUD_INTERFACE, 1).commit();
        FaceHomeActivity home = home("课前", cloudToken());
        tickAndStart(home);
        assertTrue(idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        ActivityController<InputActivity> input = Robolectric.buildActivity(InputActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Tapping the picture starts a picker, whose result is fed back below with the file's URI.
        input.get().findViewById(R.id.iv_pic).performClick();
        File picture = new File(input.get().getCacheDir(), "face.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent pick = shadowOf(input.get()).getNextStartedActivity();
        shadowOf(input.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        input.get().findViewById(R.id.upload_next).performClick();
        assertTrue(idleUntil(() -> !sdkRequests.isEmpty()));

        // The screen is destroyed before the SDK answers, and that late answer must start nothing.
        input.pause().stop().destroy();
        sdkRequests.get(0).callback.onCallback(0, Collections.singletonMap("resultJson", "{\"error_code\":0}"));
        assertNull(shadowOf(input.get()).getNextStartedActivity());
    }

    @Test
    public void failureShowsWhyIsLoggedAndRecollectGoesBack() throws Exception {
        FaceHomeActivity home = home("课前", cloudToken());
        tickAndStart(home);
        // Error 223120 leads to the not-the-same-person texts asserted below.
        VerifyFailureActivity failure = answer(home, "{\"error_code\":223120,\"error_msg\":\"不是本人\"}", VerifyFailureActivity.class);
        assertEquals("身份核验失败", text(failure, R.id.text_err_message));
        assertEquals("请确保是本人操作且正脸采集", text(failure, R.id.text_err_tips));
        // The failure row is written in the background, so the test waits for it.
        assertTrue(idleUntil(() -> !server.data.faceVerifies.isEmpty()));
        Data.FaceVerify row = server.data.faceVerifies.get(0);
        assertEquals("失败", row.status);
        assertEquals("课前", row.codeType);
        assertEquals(LECTURE, row.lectureId);

        tap(failure, "重新采集");
        assertTrue(failure.isFinishing());
        // 重新采集 closes only the failure screen and leaves the face home open.
        assertFalse(home.isFinishing());
    }

    @Test
    public void failureTextsAndButtonsFollowTheCode() {
        // For code 222361, the recollect button reads 重试, and 退出核验 closes the screen.
        VerifyFailureActivity network = failure(222361, false);
        assertEquals("网络连接失败", text(network, R.id.text_err_message));
        assertEquals("重试", text(network, R.id.btn_recollect));
        tap(network, "退出核验");
        assertTrue(network.isFinishing());

        // An unknown code shows the raw code and message and hides recollect.
        VerifyFailureActivity unknown = failure(1234, false);
        assertEquals("errCode:1234,errMsg:请查看错误码文档说明", text(unknown, R.id.text_err_tips));
        assertEquals("关闭", text(unknown, R.id.btn_return_home));
        assertEquals(View.GONE, unknown.findViewById(R.id.btn_recollect).getVisibility());
    }

    @Test
    public void photoChecksAreNotLoggedAndCannotRecollect() {
        // Requests go out as the screens are created, so none can come after the check.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // is_photo is set on the success screen too; with IO trampolined, any log call would
            // already be in server.requests.
            Robolectric.buildActivity(VerifySuccessActivity.class,
                    new Intent(YunApplation.context, VerifySuccessActivity.class).putExtra("is_photo", true)).setup();
            VerifyFailureActivity failure = failure(223120, true);
            assertEquals(View.GONE, failure.findViewById(R.id.btn_recollect).getVisibility());
        } finally {
            // reset puts the IO scheduler back, so later tests run their requests in the
            // background again.
            RxJavaPlugins.reset();
        }
        // Neither photo screen sent any request to the server.
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void agreementOpensAndReturns() {
        FaceHomeActivity home = home("课前", "");
        // The agreement link opens FaceHomeAgreementActivity, and its return button finishes that
        // screen.
        home.findViewById(R.id.face_agreement).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        FaceHomeAgreementActivity agreement = Robolectric.buildActivity(FaceHomeAgreementActivity.class, next).setup().get();
        agreement.findViewById(R.id.agreement_return).performClick();
        assertTrue(agreement.isFinishing());
    }
}
