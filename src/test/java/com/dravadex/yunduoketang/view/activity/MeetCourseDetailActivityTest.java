package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.view.activity.login.ContactUsActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;
import com.dravadex.yunduoketang.view.event.PaySuccessEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MeetCourseDetailActivityTest extends ServerTest {
    ActivityController<MeetCourseDetailActivity> controller;
    MeetCourseDetailActivity activity;

    /** Opens the course as its card does, and waits until it is drawn. */
    MeetCourseDetailActivity open(long courseId) throws Exception {
        controller = Robolectric.buildActivity(MeetCourseDetailActivity.class, new Intent().putExtra("COURSE_ID", courseId)).setup();
        activity = controller.get();
        idleUntil(() -> activity.isFinishing() || activity.mCourseDetail != null && !button().isEmpty());
        return activity;
    }

    List<String> screen() {
        return texts(activity.findViewById(R.id.ll_root));
    }

    String tabs() {
        return texts(activity.findViewById(R.id.tabs)).toString();
    }

    String button() {
        return ((TextView) activity.findViewById(R.id.tv_appointment)).getText().toString();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    void clickTab(String title) {
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) {
                tabs.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(title);
    }

    Intent started(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    long requests(String path) {
        return server.requests.stream().filter(r -> r.path.endsWith(path)).count();
    }

    @Test
    public void homeCardOpensTheCourse() throws Exception {
        signIn(1002);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.swipe_target);
        idleUntil(() -> home.getAdapter() != null);
        home.layout(0, 0, 1080, 20000);
        for (int i = 0; i < home.getChildCount(); i++) {
            if (texts(home.getChildAt(i)).contains("教师资格证精讲")) {
                home.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(101L, intent.getLongExtra("COURSE_ID", 0));
        controller = Robolectric.buildActivity(MeetCourseDetailActivity.class, intent).setup();
        activity = controller.get();
        assertTrue(idleUntil(() -> screen().contains("教师资格证精讲")));
        List<String> texts = screen();
        for (String text : new String[]{"购买人数：123", "￥0.00   ￥0.00", "课程有效期至：不限天数", "加入学习", "收藏", "视频"}) {
            assertTrue(text, texts.contains(text));
        }
        assertEquals("[课程详情, 目录]", tabs());
    }

    @Test
    public void unknownCourseTellsAndCloses() throws Exception {
        signIn(1002);
        open(999);
        assertTrue(activity.isFinishing());
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectAndUncollect() throws Exception {
        signIn(1002);
        open(101);
        click(R.id.li_collect);
        assertTrue(idleUntil(() -> screen().contains("已收藏")));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.data.course(3213, 101).get("collectedBy").toString().contains("1002"));
        click(R.id.li_collect);
        assertTrue(idleUntil(() -> screen().contains("收藏")));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.data.course(3213, 101).get("collectedBy").toString().contains("1002"));
    }

    @Test
    public void collectLoggedOutAsksForLogin() throws Exception {
        bootstrap();
        open(101);
        click(R.id.li_collect);
        started(LoginActivity.class);
        assertEquals(0, requests("course/collectionCourse"));
    }

    @Test
    public void joinAFreeCourse() throws Exception {
        signIn(1002);
        open(105);
        assertEquals("加入学习", button());
        click(R.id.tv_appointment);
        assertTrue(idleUntil(() -> "开始学习".equals(button())));
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.data.course(3213, 105).get("students").toString().contains("1002"));
        assertEquals(2, server.data.course(3213, 105).get("buyNums").getAsInt());
    }

    @Test
    public void memberPriceZeroOpensPaymentAndPaidCourseOnlyTells() throws Exception {
        signIn(1001);
        open(107);
        assertEquals("加入学习", button());
        click(R.id.tv_appointment);
        assertEquals("107", started(PayNewActivity.class).getStringExtra("comId"));
        EventBus.getDefault().post(new PaySuccessEvent());
        controller.pause().resume();
        assertTrue(idleUntil(() -> requests("course/queryCourseDetail") == 2));

        signIn(1002);
        open(107);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.li_buy).getVisibility());
        click(R.id.li_buy);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.course_signup_message), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(activity).getNextStartedActivity() != null);
    }

    @Test
    public void notForSaleShowsContactsOrTells() throws Exception {
        signIn(1002);
        open(103);
        assertEquals("暂不对外开放", button());
        idleUntil(() -> requests("company/contact/config") == 1);
        click(R.id.tv_appointment);
        Intent intent = started(ContactUsActivity.class);
        ContactUsActivity contacts = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
        List<String> texts = texts(contacts.findViewById(R.id.li_rows));
        assertTrue(texts.contains("电话：0532-88886666"));
        assertTrue(texts.contains("QQ：800012345"));
        assertFalse(texts.toString().contains("微信"));

        server.data.contacts.clear();
        open(103);
        idleUntil(() -> requests("company/contact/config") == 2);
        click(R.id.tv_appointment);
        assertEquals(activity.getString(R.string.detail_bottom_view_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void questionsOfTheCourse() throws Exception {
        signIn(1002);
        open(102);
        click(R.id.li_qa);
        Intent intent = started(QaListActivity.class);
        assertEquals(2, intent.getIntExtra("TYPE", 0));
        QaListActivity qa = Robolectric.buildActivity(QaListActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> texts(qa.findViewById(R.id.li_rows)).contains("月末结账有哪些步骤？")));
        assertEquals("会计实务", ((TextView) qa.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void unpaidOrderLeadsToMyOrders() throws Exception {
        signIn(1002);
        open(104);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("商务英语"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        started(MyOrderActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void meetCourseBoughtAndNot() throws Exception {
        signIn(1001);
        open(106);
        assertEquals("[约课记录, 课程详情, 资料]", tabs());
        assertTrue(screen().contains("购买人数：1     剩余课时数：8"));
        assertTrue(idleUntil(() -> screen().toString().contains("Lisa")));
        assertEquals("立即约课", button());
        click(R.id.tv_appointment);
        MeetMainActivity meet = Robolectric.buildActivity(MeetMainActivity.class, started(MeetMainActivity.class)).setup().get();
        assertTrue(texts(meet.findViewById(R.id.li_rows)).contains("剩余课时数：8"));

        signIn(1002);
        open(106);
        clickTab("老师");
        assertTrue(idleUntil(() -> screen().contains("Tom")));
        assertEquals("[课程详情, 老师]", tabs());
    }

    @Test
    public void incompleteProfilePrompts() throws Exception {
        signIn(1001);
        open(102);
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.findViewById(R.id.dialog_confirm_content)).get(0).contains("证件号码"));
        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        started(ModifyUserInfoActivity.class);
    }

    @Test
    public void tabClickRelabelsTheButton() throws Exception {
        signIn(1002);
        open(102);
        assertEquals("继续学习", button());
        clickTab("课程详情");
        assertEquals("已购买", button());
        assertTrue(screen().contains("此课程暂时没有课程介绍"));
    }

    @Test
    public void outOfDateAndFullCannotBeJoined() throws Exception {
        signIn(1002);
        JsonObject course = server.data.course(3213, 101);
        course.addProperty("limitBuyFlag", 1);
        course.addProperty("buyNumMax", 23);
        open(101);
        assertEquals("已报满", button());
        assertFalse(activity.findViewById(R.id.tv_appointment).isEnabled());
        course.addProperty("isOutDate", 1);
        open(101);
        assertEquals("已过期", button());
    }
}
