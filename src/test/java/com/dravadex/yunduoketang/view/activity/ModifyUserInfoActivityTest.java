/*
 * Robolectric tests drive the profile-editing screen against the fake school server that
 * ServerTest provides, checking three places after each edit: the labels on screen, the server's
 * stored profile, and the local UserInfo row read through the DAO. A test signs the user in on the
 * server, inserts the matching local row, and only then builds the activity, because the screen
 * reads both when it starts. Editors are launched from the intent the screen asked to start, and
 * their result is fed back by hand in Android's order. Static helpers take the controller or
 * activity as arguments, so they read none of the fields.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.activity.modify.ModifyGroupActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyOtherActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifySingleActivity;
import com.dravadex.yunduoketang.view.widget.UserInfoView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.List;

import schoolserver.SchoolServer;

public class ModifyUserInfoActivityTest extends ServerTest {
    /**
     * Controller for the profile screen; open() sets it, and so does a test that builds the screen
     * itself, and editor() and answer() drive its lifecycle through it.
     */
    private ActivityController<ModifyUserInfoActivity> screen;
    /**
     * Set only by open(); a test that builds the screen without open() leaves it null.
     */
    private ModifyUserInfoActivity activity;

    /** Signs the user in and stores the user's row, as LoginActivity does. */
    static void signedIn(SchoolServer server, long userId) {
        // The server's record is turned into JSON with Gson and parsed back as UserInfo, so the
        // local row carries the same field values the server holds.
        UserInfo user = JsonUtil.json2Bean(new Gson().toJson(server.data.user(3213, userId)), UserInfo.class);
        YunApplation.getYunApplation().getMDaoSession().getUserInfoDao().insert(user);
    }

    static UserInfo storedRow() {
        DaoSession session = YunApplation.getYunApplation().getMDaoSession();
        // Clearing the session drops its cached entities, so loadAll reads the row as the screen
        // last wrote it instead of returning an object loaded earlier; get(0) throws if no row was
        // stored.
        session.clear();
        return session.getUserInfoDao().loadAll().get(0);
    }

    static String row(Activity activity, int id) {
        // Throws ClassCastException if the id names a view that is not a UserInfoView.
        return ((UserInfoView) activity.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
        // Running the main looper's queued tasks lets work posted by the click handler finish
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the profile as the 我的 header does, once the user and the education label show. */
    private void open(long userId) throws Exception {
        // Order matters: the server session and the local row must both exist before setup() runs
        // create, start and resume.
        signIn(userId);
        signedIn(server, userId);
        screen = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup();
        activity = screen.get();
        // The education label is filled only after a server reply, so waiting for it means the
        // profile has loaded.
        assertTrue(idleUntil(() -> !row(R.id.userInfo_education_layout).isEmpty()));
    }

    private String row(int id) {
        return row(activity, id);
    }

    private JsonObject profile() {
        // Always looks up user 1001, whichever user was opened; get() throws if that profile is
        // missing.
        return server.data.profiles.stream().filter(p -> p.get("userId").getAsLong() == 1001).findFirst().get();
    }

    private String profile(String key) {
        return profile().get(key).getAsString();
    }

    /** Taps the row and starts the editor that it asks for, with the screen stopped behind it. */
    static <T extends Activity> T editor(ActivityController<?> screen, int rowId, Class<T> type) {
        click(screen.get().findViewById(rowId));
        // Taking the started intent consumes it; if the tap started nothing this is null and the
        // next line throws.
        Intent request = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), request.getComponent().getClassName());
        // The screen is paused and stopped as Android does when an editor covers it, so its
        // restart path runs on return.
        screen.pause().stop();
        // The editor is built with the very intent the screen sent, so it sees the extras the
        // screen supplied, such as the current value.
        return Robolectric.buildActivity(type, request).setup().get();
    }

    /** Returns from the editor as Android does: the screen restarts, gets the result, resumes. */
    static void answer(ActivityController<?> screen, Activity editor) {
        // Android delivers the result after restart and before resume; keeping that order tests
        // the screen's onActivityResult where it really runs.
        screen.restart();
        // The editor's own intent serves as the request so the shadow can match it to the pending
        // startActivityForResult call.
        shadowOf(screen.get()).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        screen.resume();
    }

    private <T extends Activity> T editor(int rowId, Class<T> type) {
        return editor(screen, rowId, type);
    }

    private void answer(Activity editor) {
        answer(screen, editor);
    }

    /** Taps the row until its picker shows, as the picker's list comes with a reply, and picks. */
    static void pick(View row, String title, int index) throws InterruptedException {
        // Each pass taps again, because a tap made before the picker's list has arrived shows no
        // dialog.
        assertTrue(idleUntil(() -> {
            click(row);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        }));
        pick(title, index);
    }

    static void pick(String title, int index) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the title guards against clicking an item in a different picker.
        assertEquals(title, shadowOf(picker).getTitle().toString());
        shadowOf(picker).clickOnItem(index);
    }

    @Test
    public void showsTheSignedInUser() throws Exception {
        open(1001);
        List<String> texts = texts(activity.findViewById(android.R.id.content));
        for (String text : new String[]{"个人资料", "13800000001", "小海", "学海无涯", "linhai@shenhai.example", "林海", "本科", "3",
                "计算机", "青岛市崂山区海口路1号"}) {
            assertTrue(text, texts.contains(text));
        }
        // Empty fields show the placeholder 必填项 rather than a blank.
        assertEquals("必填项", row(R.id.userInfo_cardnumber_layout));
        assertEquals("必填项", row(R.id.userInfo_workunits_location_layout));
        assertEquals("必填项", row(R.id.userInfo_workunits_layout));
        // The name row is disabled while the ID-card row stays tappable.
        assertFalse(activity.findViewById(R.id.userInfo_name_layout).isEnabled());
        assertTrue(activity.findViewById(R.id.userInfo_cardnumber_layout).isEnabled());
    }

    @Test
    public void aRowTappedWithoutTheProfileOpensItsEditor() throws Exception {
        // Loading the current user fails, so the screen has only the local row; the editor must
        // still be seeded with the stored nickname 小海.
        server.route("user/getCurrentUser", req -> SchoolServer.fail(1, "系统繁忙"));
        signIn(1001);
        signedIn(server, 1001);
        screen = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup();
        ModifySingleActivity editor = editor(R.id.userInfo_nick_layout, ModifySingleActivity.class);
        assertEquals("小海", ((EditText) editor.findViewById(R.id.modify_edit)).getText().toString());
    }

    @Test
    public void editedEmailIsOnTheServerAndStored() throws Exception {
        open(1001);
        ModifySingleActivity editor = editor(R.id.userInfo_email_layout, ModifySingleActivity.class);
        assertEquals("邮箱", ((TextView) editor.findViewById(R.id.title)).getText().toString());
        EditText edit = editor.findViewById(R.id.modify_edit);
        assertEquals("linhai@shenhai.example", edit.getText().toString());
        edit.setText("hai@new.example");
        click(editor.findViewById(R.id.modify_save));
        answer(editor);
        assertTrue(idleUntil(() -> "hai@new.example".equals(row(R.id.userInfo_email_layout))));
        assertEquals("hai@new.example", server.data.user(3213, 1001).email);
        assertEquals("修改成功", toastText());
        assertEquals("hai@new.example", storedRow().getEmail());
    }

    @Test
    public void backFromAnEditorChangesNothing() throws Exception {
        open(1001);
        ModifySingleActivity editor = editor(R.id.userInfo_nick_layout, ModifySingleActivity.class);
        ((EditText) editor.findViewById(R.id.modify_edit)).setText("新昵称");
        click(editor.findViewById(R.id.toolbar_back));
        answer(editor);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小海", row(R.id.userInfo_nick_layout));
        // Backing out sends no modifyUser request at all, not merely an unchanged one.
        assertTrue(server.requests.stream().noneMatch(r -> r.path.endsWith("user/modifyUser")));
    }

    @Test
    public void placeThenUnitAndEducation() throws Exception {
        open(1001);
        // Choosing a unit before its location is refused with a toast and opens nothing.
        click(activity.findViewById(R.id.userInfo_workunits_layout));
        assertEquals("请选选择单位所属地", toastText());

        // Item 0 of the location picker is 青岛, and the server records groupOneId 1 for it.
        pick(activity.findViewById(R.id.userInfo_workunits_location_layout), "单位所在地", 0);
        assertTrue(idleUntil(() -> "青岛".equals(row(R.id.userInfo_workunits_location_layout))));
        assertEquals("1", profile("groupOneId"));

        ModifyGroupActivity units = editor(R.id.userInfo_workunits_layout, ModifyGroupActivity.class);
        // The chosen location travels to the unit editor as an extra, so it lists only that
        // place's units.
        assertEquals("1", units.getIntent().getStringExtra("groupOneId"));
        ListView list = units.findViewById(R.id.modify_group_list);
        assertTrue(idleUntil(() -> list.getAdapter() != null));
        assertEquals(2, list.getAdapter().getCount());
        // Of the two units listed, index 1 is 青岛海洋研究所, saved with groupId 12.
        shadowOf(list).performItemClick(1);
        answer(units);
        assertTrue(idleUntil(() -> "青岛海洋研究所".equals(row(R.id.userInfo_workunits_layout))));
        assertEquals("12", profile("groupId"));

        click(activity.findViewById(R.id.userInfo_education_layout));
        // Education item 3 shows 硕士 and is saved as code 4.
        pick("学历", 3);
        assertTrue(idleUntil(() -> "硕士".equals(row(R.id.userInfo_education_layout))));
        assertEquals("4", profile("educationCode"));
        UserInfo stored = storedRow();
        assertEquals("1", stored.getGroupOneId());
        // The local row keeps the server's groupId in its groupTwoId field.
        assertEquals("12", stored.getGroupTwoId());
        assertEquals("4", stored.getEducationCode());
    }

    @Test
    public void otherCertificate() throws Exception {
        open(1001);
        ModifyOtherActivity editor = editor(R.id.userInfo_other_layout, ModifyOtherActivity.class);
        TextView type = editor.findViewById(R.id.modify_type);
        // The certificate editor loads its types from the server, so this waits until the default
        // 身份证 shows.
        assertTrue(idleUntil(() -> "身份证".equals(type.getText().toString())));
        click(type);
        // Type item 1 is saved as identityTypeCode 2, together with the number typed next.
        pick("证件类型", 1);
        ((EditText) editor.findViewById(R.id.modify_edit)).setText("E12345678");
        click(editor.findViewById(R.id.modify_save));
        answer(editor);
        assertTrue(idleUntil(() -> "E12345678".equals(profile("identityId"))));
        assertEquals("2", profile("identityTypeCode"));
        assertTrue(idleUntil(() -> "修改成功".equals(toastText())));
    }

    @Test
    public void yearsThatAreNoNumberAreRefused() throws Exception {
        open(1001);
        ModifySingleActivity editor = editor(R.id.userInfo_employment_layout, ModifySingleActivity.class);
        EditText edit = editor.findViewById(R.id.modify_edit);
        assertEquals("3", edit.getText().toString());
        // A non-integer value is refused after the result returns: the toast shows, and the
        // screen, the server and the local row all keep 3.
        edit.setText("三年");
        click(editor.findViewById(R.id.modify_save));
        answer(editor);
        assertTrue(idleUntil(() -> "从业年限请填写整数".equals(toastText())));
        assertEquals("3", row(R.id.userInfo_employment_layout));
        assertEquals(3, profile().get("employmentYears").getAsInt());
        assertEquals(Integer.valueOf(3), storedRow().getEmploymentYears());
    }

    @Test
    public void policyLocksRowsAndShenHaiLocksAFilledMobile() throws Exception {
        // User 1002's profile is locked by the server's policy, so tapping a locked row shows a
        // toast and starts no editor.
        open(1002);
        click(activity.findViewById(R.id.userInfo_major_layout));
        assertEquals("实名信息已备案，如需修改请联系管理员", toastText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("13800000002", row(R.id.userInfo_mobile_layout));
        // A mobile number that is already filled in leaves its row disabled.
        assertFalse(activity.findViewById(R.id.userInfo_mobile_layout).isEnabled());
    }

    @Test
    public void withoutCameraPermissionItIsAskedFor() throws Exception {
        open(1001);
        click(activity.findViewById(R.id.userInfo_modify_logo_layout));
        // Without the camera permission the tap requests it and shows no picture chooser.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ModifyUserInfoActivity.ChoseLogoDialog));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headPictureFromTheGalleryAndPhotoFromTheCamera() throws Exception {
        // The permission is granted before the screen opens so that the tap goes straight to the
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open(1001);
        click(activity.findViewById(R.id.userInfo_modify_logo_layout));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof ModifyUserInfoActivity.ChoseLogoDialog);
        click(chooser.findViewById(R.id.userInfo_chose_picture_btn));
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A 400×300 JPEG written to the cache stands in for the gallery image; its URI comes back
        // as the result data.
        File picture = new File(activity.getCacheDir(), "gallery.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            picture(400, 300).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(idleUntil(() -> profile().has("headPicMax") && !profile("headPicMax").isEmpty()));
        // The uploaded head picture must be square, so the wide picture was cropped.
        assertSquareJpeg(profile("headPicMax"));
        assertTrue(idleUntil(() -> profile("headPicMax").equals(storedRow().getHeadPicMax())));

        click(activity.findViewById(R.id.userInfo_modify_photo_layout));
        Dialog camera = ShadowDialog.getLatestDialog();
        assertTrue(camera instanceof ModifyUserInfoActivity.ChosePhotoDialog);
        click(camera.findViewById(R.id.userInfo_take_photo_btn));
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes to the URI the screen put in EXTRA_OUTPUT, so the test writes a
        // 300×500 photo there itself.
        try (OutputStream out = activity.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            picture(300, 500).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Camera results carry no data; the screen reads the photo from its own output URI.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // The photo's URL is kept in the profile's remark field and locally as the photo column.
        assertTrue(idleUntil(() -> !profile("remark").isEmpty()));
        assertSquareJpeg(profile("remark"));
        assertTrue(idleUntil(() -> profile("remark").equals(storedRow().getPhoto())));
    }

    private static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid colour is enough, since only the picture's size and format are checked.
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private void assertSquareJpeg(String url) {
        // The path after /files/ is the key under which the fake server holds the upload's bytes;
        // substring assumes the path begins with that prefix.
        byte[] stored = server.memoryFiles.get(URI.create(url).getPath().substring("/files/".length()));
        // JPEG data begins with the bytes 0xFF 0xD8, so a second byte of 0xD8 shows the upload was
        // encoded as JPEG.
        assertEquals(0xd8, stored[1] & 0xff);
        Bitmap bitmap = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // Equal sides show the screen cropped to a square before uploading, for both the 400×300
        // and 300×500 inputs.
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
    }
}
