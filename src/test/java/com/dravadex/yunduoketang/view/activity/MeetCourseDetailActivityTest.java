/*
 * Exercises the course detail screen against the in-process school server and its data in
 * server.data. open() builds MeetCourseDetailActivity for a course id and waits for the detail and
 * the bottom button. The tests then tap views, tabs or directory rows and read the screen's texts,
 * the latest dialogs, the next started intent, or the server's request log and records. Directory
 * tests go through openDirectory, which also resets the face timer and stored play length and
 * reports Wi-Fi. Player tests move the main looper clock with advance() to drive the Polyv video
 * view and the study timers. close() ends the screen before the next open and after each test.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.idl.face.example.FaceHomeActivity;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.live.NormalCourseLive;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.view.fragment.video.VideoBjyFragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoPolyvFragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoWebFragment;
import com.dravadex.yunduoketang.view.activity.coursePackage.CoursePackageDetailActivity;
import com.dravadex.yunduoketang.view.activity.login.ContactUsActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.talkfun.cloudlive.LiveManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;

import schoolserver.Data;

public class MeetCourseDetailActivityTest extends ServerTest {
    ActivityController<MeetCourseDetailActivity> controller;
    MeetCourseDetailActivity activity;

    /** Ends the screen opened last, and with it its player's timers. */
    @After
    public void close() {
        // Null before the first open; pause, stop and destroy run in order so the player's timers
        // are cancelled as the screen would cancel them.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the course as its card does, and waits until it is drawn. */
    MeetCourseDetailActivity open(long courseId) throws Exception {
        // Only one screen is alive at a time, so timers from the previous open cannot post into
        // the new one.
        close();
        controller = Robolectric.buildActivity(MeetCourseDetailActivity.class, new Intent().putExtra("COURSE_ID", courseId)).setup();
        activity = controller.get();
        // An unknown course finishes instead of loading, so either outcome ends the wait; the
        // wait's result is not asserted, and the tests check the state themselves.
        idleUntil(() -> activity.isFinishing() || activity.mCourseDetail != null && !button().isEmpty());
        return activity;
    }

    /**
     * ll_root holds the whole screen, so one list covers header, prices and tabs.
     */
    List<String> screen() {
        return texts(activity.findViewById(R.id.ll_root));
    }

    String tabs() {
        return texts(activity.findViewById(R.id.tabs)).toString();
    }

    String button() {
        return ((TextView) activity.findViewById(R.id.tv_appointment)).getText().toString();
    }

    /**
     * No looper idle here: callers wait with idleUntil for what the tap posted.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
    }

    void clickTab(String title) {
        // The tab strip's children are TextViews; the first whose text equals the title is tapped.
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) {
                tabs.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(title);
    }

    /** The confirm dialog shown last. */
    static Dialog confirm() {
        // Searches newest first, so a hidden older confirm is skipped and the latest showing one
        // is returned; null when none is showing.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof ConfirmDialog && dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    Intent started(Class<?> screen) {
        // Pops the next started intent and fails unless it targets the expected screen; the intent
        // is returned for its extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Counts the requests whose path ends with the given suffix, across every request since the
     * server started.
     */
    long requests(String path) {
        return server.requests.stream().filter(r -> r.path.endsWith(path)).count();
    }

    @Test
    public void homeCardOpensTheCourse() throws Exception {
        signIn(1002);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.swipe_target);
        idleUntil(() -> home.getAdapter() != null);
        // A RecyclerView has no child views until it is laid out; a tall layout makes every home
        // card a child so it can be found.
        home.layout(0, 0, 1080, 20000);
        for (int i = 0; i < home.getChildCount(); i++) {
            if (texts(home.getChildAt(i)).contains("教师资格证精讲")) {
                home.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The card passes the course id as a long extra.
        assertEquals(101L, intent.getLongExtra("COURSE_ID", 0));
        close();
        controller = Robolectric.buildActivity(MeetCourseDetailActivity.class, intent).setup();
        activity = controller.get();
        assertTrue(idleUntil(() -> screen().contains("教师资格证精讲")));
        List<String> texts = screen();
        // Course 101 as the seeded data shows it to 1002, who has not joined it.
        for (String text : new String[]{"购买人数：123", "￥0.00   ￥0.00", "课程有效期至：不限天数", "加入学习", "收藏", "视频"}) {
            assertTrue(text, texts.contains(text));
        }
        assertEquals("[课程详情, 目录]", tabs());
    }

    @Test
    public void packageCourseRowOpensTheCourseBoughtWithThePackage() throws Exception {
        signIn(1002);
        JsonObject bought = new JsonObject();
        bought.addProperty("userId", 1002);
        bought.addProperty("packageId", 303);
        // Records 1002 as a buyer of package 303 before the package screen loads.
        server.data.packageBuys.add(bought);
        CoursePackageDetailActivity pkg = Robolectric.buildActivity(CoursePackageDetailActivity.class,
                new Intent().putExtra(CoursePackageDetailActivity.KEY_PACKAGE_ID, 303)).setup().get();
        RecyclerView courses = pkg.findViewById(R.id.package_courses);
        // Laid out only after both course rows are bound, so child 0 is the first course.
        assertTrue(idleUntil(() -> courses.getAdapter().getItemCount() == 2));
        courses.layout(0, 0, 1080, 5000);
        courses.getChildAt(0).performClick();
        Intent intent = shadowOf(pkg).getNextStartedActivity();
        assertEquals(101L, intent.getLongExtra("COURSE_ID", 0));
        // The package id travels with the course, which is how the detail screen treats 101 as
        // bought.
        assertEquals(303, intent.getIntExtra("COURSE_PKG_ID", 0));
        controller = Robolectric.buildActivity(MeetCourseDetailActivity.class, intent).setup();
        activity = controller.get();
        assertTrue(idleUntil(() -> "开始学习".equals(button())));
        assertEquals("[目录, 课程详情, 资料]", tabs());
    }

    @Test
    public void unknownCourseTellsAndCloses() throws Exception {
        signIn(1002);
        // Course 999 is not on the server.
        open(999);
        assertTrue(activity.isFinishing());
        assertEquals("课程不存在", toastText());
    }

    @Test
    public void theDescriptionPageShowsTheCoursesText() throws Exception {
        signIn(1002);
        open(101);
        // Robolectric's WebView does not fetch pages, so the loaded URL is fetched with OkGo's
        // client to check the served description.
        String url = shadowOf((android.webkit.WebView) activity.findViewById(R.id.course_detail_describe)).getLastLoadedUrl();
        okhttp3.Request page = new okhttp3.Request.Builder().url(url).build();
        assertTrue(OkGo.getInstance().getOkHttpClient().newCall(page).execute().body().string().contains("教师资格证考试的系统讲解。"));
    }

    @Test
    public void collectAndUncollect() throws Exception {
        signIn(1002);
        open(101);
        click(R.id.li_collect);
        // Each tap toggles the state, and the server's collectedBy list gains or loses 1002.
        assertTrue(idleUntil(() -> screen().contains("已收藏")));
        assertEquals("收藏成功", toastText());
        assertTrue(server.data.course(3213, 101).get("collectedBy").toString().contains("1002"));
        click(R.id.li_collect);
        assertTrue(idleUntil(() -> screen().contains("收藏")));
        assertEquals("取消收藏成功", toastText());
        assertFalse(server.data.course(3213, 101).get("collectedBy").toString().contains("1002"));
    }

    @Test
    public void collectLoggedOutAsksForLogin() throws Exception {
        // bootstrap() gets a company token without a user, so collecting must send the user to
        // login first.
        bootstrap();
        open(101);
        click(R.id.li_collect);
        started(LoginActivity.class);
        // No collection request reaches the server while logged out.
        assertEquals(0, requests("course/collectionCourse"));
    }

    @Test
    public void joinAFreeCourse() throws Exception {
        signIn(1002);
        // Course 105 is free and 1002 has not joined it.
        open(105);
        assertEquals("加入学习", button());
        click(R.id.tv_appointment);
        assertTrue(idleUntil(() -> "开始学习".equals(button())));
        assertEquals("加入成功", toastText());
        assertTrue(server.data.course(3213, 105).get("students").toString().contains("1002"));
        // Joining adds 1002 to the students and raises buyNums to 2.
        assertEquals(2, server.data.course(3213, 105).get("buyNums").getAsInt());
    }

    @Test
    public void memberPriceZeroOpensPaymentAndPaidCourseOnlyTells() throws Exception {
        signIn(1001);
        // 1001's price for 107 is zero, yet joining still goes through the payment screen.
        open(107);
        assertEquals("加入学习", button());
        click(R.id.tv_appointment);
        Intent payment = started(PayNewActivity.class);
        // The course id reaches the payment screen as a String.
        assertEquals("107", payment.getStringExtra("comId"));
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        PayNewActivity pay = Robolectric.buildActivity(PayNewActivity.class, payment).setup().get();
        assertTrue(idleUntil(() -> "￥0.00".equals(((TextView) pay.findViewById(R.id.pay_price)).getText().toString())));
        // A success response, as the payment SDK would deliver it.
        pay.onResp(paid);
        // Resuming fetches the detail again, which makes the second queryCourseDetail request.
        controller.pause().resume();
        assertTrue(idleUntil(() -> requests("course/queryCourseDetail") == 2));

        signIn(1002);
        open(107);
        // For 1002 the course is paid, so a buy row shows and tapping it only shows the sign-up
        // message.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.li_buy).getVisibility());
        click(R.id.li_buy);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.course_signup_message), shadowOf(dialog).getMessage().toString());
        // The message is all the tap does; no activity is started.
        assertFalse(shadowOf(activity).getNextStartedActivity() != null);
    }

    @Test
    public void notForSaleShowsContactsOrTells() throws Exception {
        signIn(1002);
        open(103);
        assertEquals("暂不对外开放", button());
        TextView button = activity.findViewById(R.id.tv_appointment);
        // The not-for-sale button turns red once the contact config is loaded.
        assertTrue(idleUntil(() -> ((ColorDrawable) button.getBackground()).getColor() == activity.getColor(R.color.red)));
        click(R.id.tv_appointment);
        Intent intent = started(ContactUsActivity.class);
        ContactUsActivity contacts = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
        List<String> texts = texts(contacts.findViewById(R.id.li_rows));
        // Only the contact kinds the company configured get a row, so there is no 微信 row.
        assertTrue(texts.contains("电话：0532-88886666"));
        assertTrue(texts.contains("QQ：800012345"));
        assertFalse(texts.toString().contains("微信"));

        // With no contacts on the server, the same button falls back to a toast.
        server.data.contacts.clear();
        open(103);
        // Reopening fetches the config again, which makes the second request.
        idleUntil(() -> requests("company/contact/config") == 2);
        click(R.id.tv_appointment);
        assertEquals(activity.getString(R.string.detail_bottom_view_tip), toastText());
    }

    @Test
    public void questionsOfTheCourse() throws Exception {
        signIn(1002);
        open(102);
        click(R.id.li_qa);
        Intent intent = started(QaListActivity.class);
        // TYPE 2 opens the questions of a course, titled with the course name.
        assertEquals(2, intent.getIntExtra("TYPE", 0));
        QaListActivity qa = Robolectric.buildActivity(QaListActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> texts(qa.findViewById(R.id.li_rows)).contains("月末结账有哪些步骤？")));
        assertEquals("会计实务", ((TextView) qa.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void unpaidOrderLeadsToMyOrders() throws Exception {
        signIn(1002);
        open(104);
        // Course 104 has an unpaid order for 1002, so opening it shows an alert naming the course.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("商务英语"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        started(MyOrderActivity.class);
        // Going to the orders also closes the detail screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void meetCourseBoughtAndNot() throws Exception {
        signIn(1001);
        open(106);
        assertEquals("[约课记录, 课程详情, 资料]", tabs());
        // 1001 has bought the meet course, so the header shows the buyers and the lessons left.
        assertTrue(screen().contains("购买人数：1     剩余课时数：8"));
        assertTrue(idleUntil(() -> screen().toString().contains("Lisa")));
        assertEquals("立即约课", button());
        click(R.id.tv_appointment);
        // The meeting screen is built from the started intent and shows the same 8 lessons left.
        MeetMainActivity meet = Robolectric.buildActivity(MeetMainActivity.class, started(MeetMainActivity.class)).setup().get();
        assertTrue(texts(meet.findViewById(R.id.li_rows)).contains("剩余课时数：8"));

        signIn(1002);
        open(106);
        // Without a purchase, the teacher tab is shown instead of the appointment records.
        clickTab("老师");
        assertTrue(idleUntil(() -> screen().contains("Tom")));
        assertEquals("[课程详情, 老师]", tabs());
    }

    @Test
    public void incompleteProfilePrompts() throws Exception {
        signIn(1001);
        open(102);
        // 1001's profile lacks the identity number, so opening a course prompts for it.
        assertTrue(idleUntil(() -> confirm() != null));
        Dialog dialog = confirm();
        assertTrue(texts(dialog.findViewById(R.id.dialog_confirm_content)).get(0).contains("证件号码"));
        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        started(ModifyUserInfoActivity.class);
    }

    @Test
    public void tabClickRelabelsTheButton() throws Exception {
        signIn(1002);
        open(102);
        // The button label follows the selected tab: on the directory it offers to continue, on
        // the details it says bought.
        assertEquals("继续学习", button());
        clickTab("课程详情");
        assertEquals("已购买", button());
        assertTrue(screen().contains("此课程暂时没有课程介绍"));
    }

    @Test
    public void outOfDateAndFullCannotBeJoined() throws Exception {
        signIn(1002);
        JsonObject course = server.data.course(3213, 101);
        // With the limit set to 23 and the 123 buyers course 101 shows, the course counts as full.
        course.addProperty("limitBuyFlag", 1);
        course.addProperty("buyNumMax", 23);
        open(101);
        assertEquals("已报满", button());
        // A full course also disables the button.
        assertFalse(activity.findViewById(R.id.tv_appointment).isEnabled());
        // Marked out of date and reopened, the course shows 已过期 in place of 已报满.
        course.addProperty("isOutDate", 1);
        open(101);
        assertEquals("已过期", button());
    }

    // 目录: lectures, their gates and what each opens.

    void network(int type) {
        // Replaces the active network with a connected one of the given type; the lecture taps
        // read it to decide whether to ask about mobile data.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    RecyclerView lectures() {
        // The directory fragment's list; it is read again on each call because a reopen replaces
        // the fragment.
        return activity.getPresenter().getMDirectoryFragment().getView().findViewById(R.id.recyclerview);
    }

    /** Taps the row whose texts hold the text, as bound by the list's adapter. */
    void clickRow(String text) {
        RecyclerView list = lectures();
        // Binds each position into a fresh holder, which works without laying the list out.
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Matches by substring over all of the row's texts, so part of a lecture name is
            // enough.
            if (texts(holder.itemView).toString().contains(text)) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError(text);
    }

    void clickSubTab(String title) {
        // Unlike clickTab, a missing title taps nothing and does not fail.
        ViewGroup tabs = activity.getPresenter().getMDirectoryFragment().getView().findViewById(R.id.li_sub_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) {
                tabs.getChildAt(i).performClick();
            }
        }
    }

    MeetCourseDetailActivity openDirectory(long userId, long courseId) throws Exception {
        // The face timer is a static on the application, so a value left by an earlier test would
        // change when checks fire.
        YunApplation.setFaceMiddleTime(null);
        signIn(userId);
        // A zero stored length means no earlier furthest point limits seeking.
        setting.setMyVideoPolyvStudioLength(0);
        open(courseId);
        // Set after open, so the taps that follow see Wi-Fi and skip the mobile-data prompt.
        network(ConnectivityManager.TYPE_WIFI);
        return activity;
    }

    Fragment player() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.detail_show_view);
    }

    @Test
    public void startLearningPlaysTheFirstLecture() throws Exception {
        openDirectory(1002, 101);
        // The first tap joins the free course; once the label reads 开始学习, the second tap plays the
        // first lecture, v2101.
        click(R.id.tv_appointment);
        assertTrue(idleUntil(() -> "开始学习".equals(button())));
        click(R.id.tv_appointment);
        assertTrue(idleUntil(() -> player() != null));
        assertEquals("v2101", player().getArguments().getString("uvId"));
    }

    @Test
    public void lecturesByChapter() throws Exception {
        openDirectory(1002, 102);
        assertEquals("[视频, 直播]", texts(activity.getPresenter().getMDirectoryFragment().getView().findViewById(R.id.li_sub_tabs)).toString());
        List<String> rows = texts(lectures());
        // Rows cover chapter headers, lecture names, free tags, progress and the test lecture.
        for (String text : new String[]{"第一章：会计基础", "第一节：会计要素", "免费", "已学习20.0%", "第二节：会计科目", "未学习", "第六节：章节测验"}) {
            assertTrue(text, rows.contains(text));
        }
        // Laid out so that child 0, the first chapter header, can be tapped.
        lectures().layout(0, 0, 1080, 5000);
        lectures().getChildAt(0).performClick();
        // Tapping the header folds the chapter, so its lectures leave the list.
        assertFalse(texts(lectures()).contains("第一节：会计要素"));
    }

    @Test
    public void playAVideoLecture() throws Exception {
        openDirectory(1002, 102);
        clickRow("会计要素");
        assertTrue(idleUntil(() -> player() != null));
        assertEquals("v2001", player().getArguments().getString("uvId"));
        // The playing row is marked, and the player container becomes visible.
        assertTrue(texts(lectures()).contains("播放中"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_show_view).getVisibility());

        click(R.id.tv_appointment);
        // Tapping the button while a lecture plays checks permission again for that lecture, so
        // the second request carries lectureId 2001.
        assertTrue(idleUntil(() -> requests("course/checkVideoPermission") == 2));
        assertEquals(2001, server.requests.get(server.requests.size() - 1).body.get("lectureId").getAsInt());
    }

    @Test
    public void filesTestsAndOtherPlayers() throws Exception {
        openDirectory(1002, 102);
        clickRow("账簿讲义");
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent file = started(FileDisplayActivity.class);
        // A document lecture keeps its relative URL, while type 1000 gets the full URL on the
        // local server.
        assertEquals(1004, file.getIntExtra(FileDisplayActivity.KEY_TYPE, 0));
        assertEquals("/files/kjsw.html", file.getStringExtra(FileDisplayActivity.KEY_URL));

        clickRow("互动课件");
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        file = started(FileDisplayActivity.class);
        assertEquals(1000, file.getIntExtra(FileDisplayActivity.KEY_TYPE, 0));
        assertTrue(file.getStringExtra(FileDisplayActivity.KEY_URL).matches("http://127.0.0.1:\\d+/files/kjsw.html"));

        clickRow("录音讲解");
        assertTrue(idleUntil(() -> player() instanceof VideoWebFragment));
        // Each playable type gets its own player fragment; a type with no player gives a toast.
        clickRow("凭证填制");
        assertTrue(idleUntil(() -> player() instanceof VideoBjyFragment));
        assertEquals("BJY 870001", texts(player().getView()).get(0));
        clickRow("动画演示");
        assertTrue(idleUntil(() -> "暂不支持此类文件的播放".equals(toastText())));

        clickRow("章节测验");
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent test = started(TopicActivity.class);
        // The test lecture opens TopicActivity in chapter mode 6 with bank batch 3021, its own id
        // 2004 and a pass mark of 60.
        assertEquals(3021, test.getIntExtra(TopicActivity.KEY_BATCHID, 0));
        assertEquals(6, test.getIntExtra(TopicActivity.KEY_CHAPTERMODE, 0));
        assertEquals(2004L, test.getLongExtra(TopicActivity.KEY_COURSE_TEST_ID, 0));
        assertEquals(60.0, test.getDoubleExtra(TopicActivity.KEY_COURSE_TEST_PASSMARK, 0), 0);
        assertEquals("章节测验", test.getStringExtra(TopicActivity.KEY_TITLE_NAME));
    }

    @Test
    public void aPassedCourseTestLetsTheNextVideoPlay() throws Exception {
        // A deep copy of the first video lecture, given a new id and name and appended to chapter
        // 2, so it comes after the test lecture.
        JsonObject after = server.data.course(3213, 102).getAsJsonArray("chapters").get(0).getAsJsonObject().getAsJsonArray("lectures").get(0).getAsJsonObject().deepCopy();
        after.addProperty("id", 2010);
        after.addProperty("lectureName", "期末复习");
        server.data.course(3213, 102).getAsJsonArray("chapters").get(1).getAsJsonObject().getAsJsonArray("lectures").add(after);
        openDirectory(1002, 102);
        clickRow("期末复习");
        // The test lecture ahead of it is not passed, so the new lecture refuses to play.
        assertTrue(idleUntil(() -> "您有未达标测验，请完成测验并达标后继续学习".equals(toastText())));
        clickRow("章节测验");
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // Opening the test downloads subject 302's bank once.
        assertEquals(1, requests("/files/tiku/subject302.zip"));
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, started(TopicActivity.class)).setup().get();
        // Each page must load before the next or hand-in button asks it for its answer; answer()
        // replies to that request.
        ExamTest.load(ExamTest.page(topic, 0));
        ExamTest.click(topic.findViewById(R.id.next_topic));
        ExamTest.answer(ExamTest.page(topic, 0), "A");
        ExamTest.load(ExamTest.page(topic, 1));
        ExamTest.click(topic.findViewById(R.id.hand_exam));
        ExamTest.answer(ExamTest.page(topic, 1), "B");
        // Moves the looper clock 400 ms so the hand-in dialog posted after the answer is shown
        // before its button is read.
        ExamTest.idleFor(Duration.ofMillis(400));
        ExamTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exam_right));
        // Confirming hands the test in, and the topic screen finishes once the test is recorded as
        // passed.
        assertTrue(idleUntil(topic::isFinishing));
        clickRow("期末复习");
        // With the test passed, the lecture after it now plays.
        assertTrue(idleUntil(() -> player() != null));
    }

    LiveManager liveManager() {
        try {
            // The presenter keeps its live helper in a private field, so reflection reaches the
            // LiveManager.
            java.lang.reflect.Field field = activity.getPresenter().getClass().getDeclaredField("mCourseLive");
            field.setAccessible(true);
            return ((NormalCourseLive) field.get(activity.getPresenter())).getmLiveManager();
        } catch (ReflectiveOperationException e) {
            // A missing field or refused access fails the test instead of being thrown as a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void joinALiveLesson() throws Exception {
        openDirectory(1002, 102);
        clickSubTab("直播");
        // The live sub-tab shows a lesson in progress, with a hint row to join it.
        assertEquals("直播中", button());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.li_live_hint).getVisibility());
        click(R.id.li_live_hint);
        assertTrue(idleUntil(() -> confirm() != null));
        confirm().findViewById(R.id.dialog_confirm_button).performClick();
        // Confirming joins the room, and the room token names lesson 7005 and user 1002.
        assertTrue(idleUntil(() -> "room-7005-1002".equals(liveManager().getRoomToken())));
    }

    @Test
    public void protocolBeforeAPaidLecture() throws Exception {
        openDirectory(1002, 102);
        // A paid lecture asks the learner to sign the course's protocol first.
        clickRow("复式记账");
        assertTrue(idleUntil(() -> confirm() != null));
        Dialog dialog = confirm();
        assertEquals("会计实务学习协议", texts(dialog.findViewById(R.id.dialog_confirm_title)).get(0));
        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        assertTrue(idleUntil(() -> player() != null));
        // Signing is stored on the server before the lecture plays.
        assertTrue(server.data.course(3213, 102).getAsJsonObject("protocol").get("signedBy").toString().contains("1002"));
    }

    @Test
    public void studyProgressReachesServerAndRow() throws Exception {
        openDirectory(1002, 102);
        clickRow("会计科目");
        assertTrue(idleUntil(() -> player() != null));
        YunduoLecture lecture = activity.getPresenter().getYunduoLectureByLeid(2002);
        // Reports 95000 ms watched of 600000 ms for lecture 2002.
        activity.flagStudyLength(95000, 600000, lecture, 77);
        // The lecture object and the server row hold seconds (95), while the local row keeps
        // milliseconds (95000).
        assertTrue(idleUntil(() -> lecture.getStudyLength() == 95));
        assertTrue(server.data.studies.toString().contains("{\"userId\":1002,\"lectureId\":2002,\"studyLength\":95,\"studyStatus\":2}"));
        SubmitStudyProgressBean row = activity.getMDaoSession().getSubmitStudyProgressBeanDao().loadAll().get(0);
        assertEquals(2002L, (long) row.getLectureId());
        assertEquals(95000L, (long) row.getStudyLength());
        // Reopening reads the reported progress back into the row's percentage.
        open(102);
        assertTrue(texts(lectures()).contains("已学习15.0%"));
    }

    @Test
    public void nonWifiConfirmClosesOnEitherButton() throws Exception {
        openDirectory(1002, 102);
        // Switches to mobile data after openDirectory set Wi-Fi, so the next tap asks first.
        network(ConnectivityManager.TYPE_MOBILE);
        clickRow("会计要素");
        assertTrue(idleUntil(() -> confirm() != null));
        Dialog dialog = confirm();
        assertEquals("[提示, 确认在非WIFI网络下播放吗, 取消, 确定]", texts(dialog.getWindow().getDecorView()).toString());
        assertTrue(dialog.findViewById(R.id.dialog_confirm_cancel).isShown());
        dialog.findViewById(R.id.dialog_confirm_cancel).performClick();
        // Cancel closes the dialog, and tapping the row again shows the same dialog instance.
        assertFalse(dialog.isShowing());
        clickRow("会计要素");
        assertTrue(idleUntil(dialog::isShowing));
        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        // Confirm also closes the dialog, and the lecture then plays.
        assertFalse(dialog.isShowing());
        assertTrue(idleUntil(() -> player() != null));
    }

    @Test
    public void gatesRefuse() throws Exception {
        openDirectory(1002, 102);
        // The server's course is edited after the directory loaded; the taps that follow must see
        // the change.
        JsonObject chapter = server.data.course(3213, 102).getAsJsonArray("chapters").get(0).getAsJsonObject();
        JsonObject test = new JsonObject();
        test.addProperty("id", 2000);
        test.addProperty("fileType", "test");
        com.google.gson.JsonArray lectures = new com.google.gson.JsonArray();
        lectures.add(test);
        // Test lecture 2000 is put first in chapter 1; a later lecture then finds an unpassed test
        // ahead of it.
        lectures.addAll(chapter.getAsJsonArray("lectures"));
        chapter.add("lectures", lectures);
        clickRow("会计科目");
        assertTrue(idleUntil(() -> "您有未达标测验，请完成测验并达标后继续学习".equals(toastText())));

        // After the insertion, index 1 is 会计要素; making it paid and emptying the students list
        // makes 1002 a non-buyer.
        lectures.get(1).getAsJsonObject().addProperty("freeFlag", 0);
        server.data.course(3213, 102).add("students", new com.google.gson.JsonArray());
        clickRow("会计要素");
        assertTrue(idleUntil(() -> "请购买后学习".equals(toastText())));

        server.data.course(3213, 105).getAsJsonArray("chapters").get(0).getAsJsonObject()
                .getAsJsonArray("lectures").get(0).getAsJsonObject().addProperty("freeFlag", 0);
        open(105);
        // Course 105's first lecture is no longer free, so a user who has not joined gets a toast
        // straight away.
        clickRow("Java简介");
        assertEquals("请报名后观看", toastText());
        bootstrap();
        // With no user, the same tap starts the login screen.
        setting.setUserId(-1);
        open(105);
        clickRow("Java简介");
        started(LoginActivity.class);
    }

    @Test
    public void incompleteProfileStopsALecture() throws Exception {
        openDirectory(1001, 102);
        clickRow("会计要素");
        // The profile is checked once on open and again on the tap, and the tap stops before any
        // permission check.
        assertTrue(idleUntil(() -> requests("shenhai/checkInfoComplete") == 2));
        assertTrue(idleUntil(() -> confirm() != null));
        assertEquals(0, requests("course/checkVideoPermission"));
    }

    String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Empty when no alert exists or the latest is hidden, so equals() can be used inside
        // waits.
        return dialog == null || !dialog.isShowing() ? "" : shadowOf(dialog).getMessage().toString();
    }

    /** Whether a showing alert says this: a late reply to an earlier tap may show its own above it. */
    boolean shows(String message) {
        // Scans every shown dialog, not only the latest.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return true;
            }
        }
        return false;
    }

    void faceVerify(String codeType, String status) {
        Data.FaceVerify verify = new Data.FaceVerify();
        // One face-check result on the server for user 2001 on lecture 5011 of course 501.
        verify.userId = 2001;
        verify.courseId = 501;
        verify.lectureId = 5011;
        verify.codeType = codeType;
        verify.status = status;
        server.data.faceVerifies.add(verify);
    }

    /** Signs 2001 of company 4100 in; the photo's file provider forgets the last test's folders. */
    void signIn4100() throws ReflectiveOperationException {
        // FileProvider caches its path strategy per authority in a static map, so it is cleared
        // before the camera intent builds its photo URI.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // Settings are written directly with a server-issued token, with no guide run.
        setting.setSchoolUrl("beichen.school.example");
        setting.setCompanyId(4100);
        setting.setSchoolId(21);
        setting.setUserId(2001);
        setting.setToken(server.issueToken(4100, 2001));
        // Camera and storage are granted so the face check goes straight to the camera intent.
        shadowOf((Application) YunApplation.context).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void company4100GatesAndFaceChecks() throws Exception {
        signIn4100();
        open(501);
        network(ConnectivityManager.TYPE_WIFI);
        clickRow("事故案例");
        // 事故案例 comes after an unfinished lecture, so it is refused with an alert.
        assertTrue(idleUntil(() -> alert().equals("请先学完前面的课节")));

        clickRow("安全生产法规");
        assertTrue(idleUntil(() -> alert().equals(activity.getString(R.string.course_face_verify))));
        // The face check also stores the in-lesson check time of 30 from the course.
        assertTrue(idleUntil(() -> Long.valueOf(30).equals(YunApplation.getFaceMiddleTime())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirming opens the camera for the before-lesson photo, and the application records 课前
        // as the check kind.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("课前", YunApplation.getFaceBeforeOrMiddle());

        // With a successful 课前 result on the server, the lecture plays.
        faceVerify("课前", "成功");
        clickRow("安全生产法规");
        assertTrue(idleUntil(() -> player() != null));

        // Three failed 课中 results freeze the course.
        for (int i = 0; i < 3; i++) {
            faceVerify("课中", "失败");
        }
        clickRow("安全生产法规");
        assertTrue(idleUntil(() -> alert().startsWith("由于您多次认证失败，课程已经被冻结。")));

        // An empty IP allow list refuses every network.
        server.data.course(4100, 501).add("ipAllowed", new com.google.gson.JsonArray());
        clickRow("安全生产法规");
        // shows() is used because a late alert from an earlier tap may sit above this one.
        assertTrue(idleUntil(() -> shows("当前网络不允许学习本课程")));
    }

    @Test
    public void aCloudFaceCheckOpensTheFaceHome() throws Exception {
        signIn4100();
        // Course 502's face check goes to FaceHomeActivity rather than the camera.
        open(502);
        network(ConnectivityManager.TYPE_WIFI);
        clickRow("应急处置");
        assertTrue(idleUntil(() -> alert().equals(activity.getString(R.string.course_face_verify))));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        started(FaceHomeActivity.class);
    }

    // The Polyv lesson.

    PolyvVideoView video() {
        return player().getView().findViewById(R.id.polyv_video_view);
    }

    PolyvVideoView playLecture(String name) throws Exception {
        clickRow(name);
        // The player fragment, its view and the playing video appear at different times, so all
        // three are checked.
        assertTrue(idleUntil(() -> player() != null && player().getView() != null && video().isPlaying()));
        return video();
    }

    int studied(long userId, long lectureId) {
        // Returns the first matching server row's length in seconds, or 0 when none exists.
        for (JsonObject row : server.data.studies) {
            if (row.get("userId").getAsLong() == userId && row.get("lectureId").getAsLong() == lectureId) {
                return row.get("studyLength").getAsInt();
            }
        }
        return 0;
    }

    static void advance(int seconds) {
        // Moves only the looper's clock; posted work due in that span runs, and real time does not
        // pass.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void videoResumesAndReportsOnPause() throws Exception {
        openDirectory(1002, 102);
        PolyvVideoView video = playLecture("会计要素");
        assertEquals("v2001", video.getVid());
        // Playback resumes near the stored progress of 120 s.
        assertTrue(video.getCurrentPosition() >= 120000 && video.getCurrentPosition() < 121000);
        assertEquals("深海学院 版权所有", ((TextView) player().getView().findViewById(R.id.mMarqueeView)).getText().toString());
        advance(30);
        controller.pause();
        // Starting at about 120 s and advancing 30 s, the pause reports at least 150 s.
        assertTrue(idleUntil(() -> studied(1002, 2001) >= 150));
        assertFalse(video.isPlaying());
    }

    @Test
    public void completionFinishesTheLecture() throws Exception {
        openDirectory(1002, 102);
        // A stored length of 600000 ms lets the seek to 598 s go through.
        setting.setMyVideoPolyvStudioLength(600000);
        PolyvVideoView video = playLecture("会计要素");
        video.seekTo(598000);
        advance(3);
        // 598 s plus 3 s reaches the end, which is reported as the full 600 s and shows the row as
        // finished.
        assertTrue(idleUntil(() -> studied(1002, 2001) == 600));
        open(102);
        assertTrue(texts(lectures()).contains("已学完"));
    }

    @Test
    public void timerReportsAtThePercents() throws Exception {
        openDirectory(1002, 102);
        playLecture("会计要素");
        // The first report is sent when playback starts.
        assertTrue(idleUntil(() -> requests("course/submitStudyProgress") == 1));
        advance(420);
        assertTrue(idleUntil(() -> requests("course/submitStudyProgress") == 2));
        // About 120 s of resumed position plus 420 s advanced gives at least 540 s in the second
        // report.
        assertTrue(studied(1002, 2001) >= 540);
    }

    @Test
    public void seekPastTheFurthestComesBack() throws Exception {
        openDirectory(1002, 102);
        PolyvVideoView video = playLecture("会计要素");
        // Waits until the furthest point reaches the resume position of 120 s.
        assertTrue(idleUntil(() -> setting.getMyVideoPolyvStudioLength() >= 120000));
        video.seekTo(300000);
        assertTrue(idleUntil(() -> video.getCurrentPosition() < 300000));
        // Seeking to 300 s is past the furthest point, so the player is sent back to just under
        // 120 s.
        assertTrue(video.getCurrentPosition() >= 117000 && video.getCurrentPosition() < 119000);
    }

    /** The system makes the screen again: its player comes back with the video id alone. */
    @Test
    public void seekInAPlayerMadeAgainComesBack() throws Exception {
        openDirectory(1002, 102);
        playLecture("会计要素");
        assertTrue(idleUntil(() -> setting.getMyVideoPolyvStudioLength() >= 120000));
        // recreate() builds a new activity, so the field is reassigned.
        controller.recreate();
        activity = controller.get();
        assertTrue(idleUntil(() -> player() != null && player().getView() != null && video().isPlaying()));
        PolyvVideoView video = video();
        // The player rebuilt with only the video id still applies the furthest point.
        video.seekTo(300000);
        assertTrue(idleUntil(() -> video.getCurrentPosition() < 300000));
    }

    @Test
    public void trialStopsAtItsLimit() throws Exception {
        openDirectory(1002, 105);
        PolyvVideoView video = playLecture("Java简介");
        advance(61);
        // After 61 s, the trial limit has paused playback at exactly 60 s.
        assertTrue(idleUntil(() -> !video.isPlaying()));
        assertEquals(60000, video.getCurrentPosition());
        assertEquals("试看结束，加入学习后观看完整课程", toastText());
    }

    /** The study timer runs in real time: its ticks find the position that the player's clock has reached. */
    @Test
    public void aQuizPointOpensTheQuizOnce() throws Exception {
        openDirectory(1002, 102);
        setting.setMyVideoPolyvStudioLength(600000);
        PolyvVideoView video = playLecture("会计科目");
        // Seeks past the point until, its list loaded, the player lands 3 s before it.
        assertTrue(idleUntil(() -> {
            // 197 s is 3 s before the 200 s point; each poll seeks past the point again until the
            // player lands there.
            if (video.getCurrentPosition() == 197000) {
                return true;
            }
            video.seekTo(250000);
            return false;
        }));
        // One more second reaches the point and opens the quiz for lecture 2002 and point 801.
        advance(1);
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent quiz = started(VideoTopicActivity.class);
        assertEquals(2002L, quiz.getLongExtra("resourceId", 0));
        assertEquals(801L, quiz.getLongExtra("cpId", 0));
        assertFalse(video.isPlaying());
        // Real time passes so the study timer ticks again; advance(0) then runs what it posted,
        // and no second quiz is started.
        Thread.sleep(1500);
        advance(0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inLessonFaceCheckPausesAndAsks() throws Exception {
        // The static face timer is cleared so the course's in-lesson time applies.
        YunApplation.setFaceMiddleTime(null);
        signIn4100();
        // A successful before-lesson result lets the lecture play at once.
        faceVerify("课前", "成功");
        open(501);
        network(ConnectivityManager.TYPE_WIFI);
        PolyvVideoView video = playLecture("安全生产法规");
        // 29 s of play reaches the in-lesson check, which pauses the video and hides the player
        // behind its alert.
        advance(29);
        assertTrue(idleUntil(() -> alert().equals(activity.getString(R.string.course_face_verify_kz))));
        assertFalse(video.isPlaying());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.detail_show_view).getVisibility());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirming opens the camera for the in-lesson photo.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
