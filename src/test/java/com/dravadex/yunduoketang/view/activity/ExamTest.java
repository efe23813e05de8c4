package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.view.adapter.TopicFragmentStatePagerAdapter;
import com.dravadex.yunduoketang.view.fragment.TopicFragment;
import com.dravadex.yunduoketang.view.widget.ViewPager;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens the exam list as the user centre's 考试 row does, and answers the question pages as the
 * page would.
 */
public abstract class ExamTest extends ServerTest {
    protected ActivityController<? extends ExamGophaActivity> listController;
    protected ExamGophaActivity list;

    /** 1001's profile complete, as starting a paper asks; the seed leaves its ID and unit to the profile's tests. */
    @Before
    public void completeProfile() {
        JsonObject profile = profile(1001);
        profile.addProperty("identityId", "110101199001011234");
        profile.addProperty("groupOneId", "1");
        profile.addProperty("groupId", "11");
        profile.addProperty("remark", "/files/remark-1001.jpg");
    }

    protected JsonObject profile(long userId) {
        return server.data.profiles.stream().filter(row -> row.get("userId").getAsLong() == userId).findFirst().get();
    }

    /** 我的 → 考试: toTikuTypePage from the main screen; the list it opens, its banks downloaded. */
    protected ExamGophaActivity openList() throws Exception {
        showList();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exam_right));
        assertTrue(idleUntil(() -> list.isInitFragmentDataFinished && list.isGetDialogDataFinished));
        return list;
    }

    /** The list as it asks to download the banks. */
    protected ExamGophaActivity showList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExamGophaActivity.toTikuTypePage(YunApplation.getYunApplation().getMDaoSession(), main, null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends ExamGophaActivity> type = (Class<? extends ExamGophaActivity>) Class.forName(intent.getComponent().getClassName());
        listController = Robolectric.buildActivity(type, intent).setup();
        list = listController.get();
        assertTrue(idleUntil(() -> dialogText("发现新版本!")));
        return list;
    }

    /** Leaves the list and comes back to it, as its papers load again. */
    protected void revisit() throws Exception {
        List<TikuPaper> before = list.exams;
        listController.pause().resume();
        assertTrue(idleUntil(() -> list.exams != before));
    }

    protected long requests(String path) {
        return server.requests.stream().filter(r -> r.path.endsWith(path)).count();
    }

    protected static boolean dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The row of the paper in the list, bound from its adapter. */
    protected static View row(RecyclerView papers, String paperName) {
        RecyclerView.Adapter adapter = papers.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(papers, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (paperName.equals(((TextView) holder.itemView.findViewById(R.id.simulation_item_name)).getText().toString())) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + paperName);
    }

    /** Taps the paper's button and, where the integrity promise shows, confirms it. */
    protected Intent startPaper(ExamGophaActivity list, RecyclerView papers, String paperName) throws Exception {
        click(row(papers, paperName).findViewById(R.id.simulation_item_continue));
        assertTrue(idleUntil(() -> dialogText("我已认真阅读") || shadowOf(list).peekNextStartedActivity() != null));
        if (dialogText("我已认真阅读")) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_disclaimer_confirm));
        }
        return shadowOf(list).getNextStartedActivity();
    }

    protected static TopicFragment page(TopicActivity topic, int position) {
        ViewPager pager = topic.findViewById(R.id.topic_view_pager);
        return ((TopicFragmentStatePagerAdapter) pager.getAdapter()).getItemFragment(position);
    }

    /** The page loads: what was sent to it so far reaches it; the script that carried it. */
    protected static String load(Fragment page) {
        BridgeWebView web = (BridgeWebView) page.getView();
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/h5/html/tiku/tiku_question.html");
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** The page replies to the latest GETANSWER with the answer. */
    protected static void answer(Fragment page, String value) throws Exception {
        WebView web = (WebView) page.getView();
        Matcher matcher = Pattern.compile("JAVA_CB_\\d+").matcher(shadowOf(web).getLastEvaluatedJavascript());
        String callbackId = null;
        while (matcher.find()) {
            callbackId = matcher.group();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("type", "GETANSWER");
        reply.addProperty("value", value);
        JsonObject message = new JsonObject();
        message.addProperty("responseId", callbackId);
        message.addProperty("responseData", reply.toString());
        Object bridge = shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        bridge.getClass().getMethod("send", String.class).invoke(bridge, message.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
