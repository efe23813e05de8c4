/*
 * Runs the exam-paper list end to end against the in-process school server. Each test signs a user
 * in and opens the list through the ExamTest helpers: showList stops at the bank-update dialog,
 * and openList also confirms it and waits for both load flags. The tests then read the bound rows
 * of the paper RecyclerView, or the intent the list starts. Between steps they edit server.data
 * and the app's DaoSession to make a bank fail, a profile incomplete or a record finished, then
 * check the screen, the stored TikuUserExercise and TikuDBVersion rows, and the download counts.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.bean.TikuDBVersion;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class ExamGophaActivityTest extends ExamTest {
    /**
     * The same session the activity writes to, so tests can read the records it makes and plant
     * rows of their own before the list opens.
     */
    private final DaoSession mDaoSession = YunApplation.getYunApplation().getMDaoSession();

    /**
     * Looked up on each call because `list` is reassigned every time a test opens the list again.
     */
    private RecyclerView papers() {
        return list.findViewById(R.id.subject_simulate_list);
    }

    @Test
    public void updateListsThePublishedPapersNewestFirst() throws Exception {
        signIn(1001);
        openList();
        // texts() gives the visible strings in layout order, so an index comparison below checks
        // the order of the rows.
        List<String> texts = texts(papers());
        // Each name must come after the one before it, which checks the newest-first order across
        // the five published papers.
        int last = -1;
        for (String name : Arrays.asList("综合素质真题2024", "教育知识模拟卷", "综合素质模拟卷一", "综合素质真题2023", "综合素质空白卷")) {
            assertTrue(name, texts.indexOf(name) > last);
            last = texts.indexOf(name);
        }
        // The unpublished paper is seeded on the server but must be filtered out of the list.
        assertFalse(texts.contains("综合素质模拟卷（未发布）"));
        assertTrue(texts.contains("时间：90分钟"));
        // The first visit downloads each subject's bank once, one zip for 301 and one for 302, so
        // the sum is 2.
        assertEquals(2, requests("/files/tiku/subject301.zip") + requests("/files/tiku/subject302.zip"));
        // A row reused for a paper with a window shows the window again.
        RecyclerView.Adapter adapter = papers().getAdapter();
        // A single holder is bound twice to check that the adapter resets the exam-time view
        // rather than keeping what the previous bind left behind.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(papers(), 0);
        // The last row is the blank paper, which has no exam window, so its time line is hidden.
        adapter.bindViewHolder(holder, list.exams.size() - 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.simulation_item_exam_time).getVisibility());
        // Position 0 has a window; the same holder must show the line again.
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.simulation_item_exam_time).getVisibility());

        // A second visit finds the banks current: no question, no download.
        revisit();
        // With the banks current, the update dialog is either not shown or has been closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The count is still 2, so the revisit downloaded nothing.
        assertEquals(2, requests("/files/tiku/subject301.zip") + requests("/files/tiku/subject302.zip"));
        // The rows come out the same as on the first visit.
        assertEquals(texts, texts(papers()));
    }

    @Test
    public void cancelShowsNoPapers() throws Exception {
        signIn(1001);
        showList();
        // The left button declines the download, so the banks stay empty and the list falls back
        // to its empty view.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exam_left));
        TextView empty = list.findViewById(R.id.my_favorite_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无试卷.", empty.getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.li_content).getVisibility());
    }

    @Test
    public void aSubjectWhoseCheckFailsDoesNotHoldUpTheOthers() throws Exception {
        signIn(1001);
        // Subject 302's check fails, and a bank the school has since removed left its subject here.
        for (JsonElement subject : server.data.tikuBanks.get(0).getAsJsonArray("subject")) {
            if (((JsonObject) subject).get("subjectId").getAsInt() == 302) {
                ((JsonObject) subject).remove("timestamp");
            }
        }
        // A local Subject row that the server no longer lists, so the load must cope with a
        // subject it cannot match.
        Subject gone = new Subject();
        gone.setSubjectId(399);
        gone.setTikuId(39);
        mDaoSession.getSubjectDao().insert(gone);
        openList();
        List<String> texts = texts(papers());
        // Subject 301's papers still load even though 302 failed and 399 is stale.
        assertTrue(texts.contains("综合素质模拟卷一"));
        assertFalse(texts.contains("教育知识模拟卷"));
    }

    @Test
    public void aFailedDownloadWaitsForItsRetryAndTheRetryLoadsBoth() throws Exception {
        signIn(1001);
        showList();
        Dialog update = ShadowDialog.getLatestDialog();
        // Taking 302's zip off the server makes the second download fail while 301's succeeds.
        byte[] zip = server.memoryFiles.remove("tiku/subject302.zip");
        click(update.findViewById(R.id.dialog_exam_right));
        // After the failure, one bank version (301's) is stored and the dialog stays open with its
        // buttons back for a retry.
        assertTrue(idleUntil(() -> mDaoSession.getTikuDBVersionDao().count() == 1 && update.isShowing()
                && update.findViewById(R.id.dialog_exam_buttons).getVisibility() == View.VISIBLE));
        // With the zip restored, the same right button retries, and both subjects' papers appear
        // once both load flags are set.
        server.memoryFiles.put("tiku/subject302.zip", zip);
        click(update.findViewById(R.id.dialog_exam_right));
        assertTrue(idleUntil(() -> list.isInitFragmentDataFinished && list.isGetDialogDataFinished));
        assertTrue(texts(papers()).containsAll(Arrays.asList("综合素质模拟卷一", "教育知识模拟卷")));
    }

    @Test
    public void aBrokenBankIsReportedAndDroppedForANewDownload() throws Exception {
        signIn(1001);
        openList();
        // The first stored bank; its path points at the downloaded database file.
        TikuDBVersion first = mDaoSession.getTikuDBVersionDao().queryBuilder().build().list().get(0);
        // Overwriting the file with plain text makes it unreadable as a database.
        Files.write(new File(first.getPath()).toPath(), "not a database".getBytes());
        // A login event makes the list reload its papers, which opens the broken bank.
        EventBus.getDefault().post(new RegisterLoginEvent());
        assertTrue(idleUntil(() -> "题库解析失败，请退出重试".equals(toastText())));
        // The broken bank's version row is deleted, so the next check downloads it again.
        assertEquals(null, mDaoSession.getTikuDBVersionDao().load(first.getId()));
    }

    @Test
    public void startMakesARecordAndOpensThePaper() throws Exception {
        signIn(1001);
        openList();
        // startPaper confirms the integrity promise when it shows; the test then checks that the
        // promise dialog was the one shown.
        Intent intent = startPaper(list, papers(), "综合素质模拟卷一");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("诚信考试承诺"));

        // Starting writes one in-progress record for user 1001 and paper 3011, with the paper's
        // topic count of 4.
        TikuUserExercise record = mDaoSession.getTikuUserExerciseDao().loadAll().get(0);
        assertEquals("EXERCISE_STATUS_ING", record.getStatus());
        assertEquals(1001, (int) record.getUserId());
        assertEquals(3011, (int) record.getExerciseId());
        assertEquals(4, (int) record.getTotalTopic());
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        // The record's own id travels as KEY_EXERCISEID, so TopicActivity resumes the same row.
        assertEquals(0, intent.getIntExtra("MODE", -1));
        assertEquals(2, intent.getIntExtra("CHAPTERMODE", -1));
        assertEquals(3011, intent.getIntExtra("BATCHID", -1));
        assertEquals(record.getId().intValue(), intent.getIntExtra("KEY_EXERCISEID", -1));
        assertEquals(0, intent.getIntExtra("BATCHID_ORG", -1));
        assertEquals(ExerciseTypeEnum.EXERCISE_TYPE_PAPER, intent.getSerializableExtra("KEY_EXERCISE_TYPE"));
        assertEquals("综合素质模拟卷一", intent.getStringExtra("key_title_name"));
        assertEquals(301, intent.getIntExtra("key_subjectId", -1));
        assertEquals(31, intent.getIntExtra("key_tikuId", -1));
    }

    @Test
    public void anIncompleteProfileIsAskedToComplete() throws Exception {
        signIn(1002);
        // Removing employmentYears makes 1002's profile incomplete, so starting a paper asks for
        // it first.
        profile(1002).remove("employmentYears");
        openList();
        Intent intent = startPaper(list, papers(), "综合素质模拟卷一");
        // The profile screen gets the paper's remote id and name, and no exercise record is
        // written before the profile is complete.
        assertEquals("com.dravadex.yunduoketang.view.activity.UserInfoReplenishActivity", intent.getComponent().getClassName());
        // Started for its result in this task, so the result comes back.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("考试", intent.getStringExtra("type"));
        assertEquals(3011, intent.getIntExtra("remoteId", -1));
        assertEquals("综合素质模拟卷一", intent.getStringExtra("paperName"));
        assertTrue(mDaoSession.getTikuUserExerciseDao().loadAll().isEmpty());
    }

    @Test
    public void aPaperOutsideItsWindowOrWithoutTopicsDoesNotStart() throws Exception {
        signIn(1001);
        openList();
        // A paper outside its window is labelled in its row.
        assertTrue(texts(papers()).contains("不在考试时间内"));
        // Tapping that paper's button shows a dialog with its valid period instead of starting it.
        click(row(papers(), "综合素质真题2023").findViewById(R.id.simulation_item_continue));
        assertTrue(idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("试卷有效期为"))));

        // The blank paper has no topics, so the start gives a toast, writes no record and starts
        // no activity.
        startPaper(list, papers(), "综合素质空白卷");
        assertEquals("您选择的试卷内暂无试题", toastText());
        assertTrue(mDaoSession.getTikuUserExerciseDao().loadAll().isEmpty());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void continueOpensTheRecordAndAFinishedOneShowsItsScore() throws Exception {
        signIn(1001);
        openList();
        Intent first = startPaper(list, papers(), "综合素质模拟卷一");
        // The revisit reloads the rows, which now find the in-progress record and offer to
        // continue.
        revisit();
        assertTrue(texts(papers()).contains("继续做题"));
        Intent again = startPaper(list, papers(), "综合素质模拟卷一");
        // Continuing reuses the first record's id, and the record count stays at 1.
        assertEquals(first.getIntExtra("KEY_EXERCISEID", -1), again.getIntExtra("KEY_EXERCISEID", -2));
        assertEquals(0, again.getIntExtra("BATCHID_ORG", -1));
        assertEquals(1, mDaoSession.getTikuUserExerciseDao().count());

        TikuUserExercise record = mDaoSession.getTikuUserExerciseDao().loadAll().get(0);
        record.setStatus("EXERCISE_STATUS_FINISH");
        // 754 s is 12 min 34 s, which the row shows as 00:12:34.
        record.setUseTime(754);
        record.setExerciseScore(75.0);
        mDaoSession.getTikuUserExerciseDao().update(record);
        revisit();
        assertTrue(texts(papers()).contains("得分：75.0"));
        assertTrue(texts(papers()).contains("耗时：00:12:34"));
        // Tapping a finished paper's row shows its time and score instead of reopening it.
        click(row(papers(), "综合素质模拟卷一"));
        assertTrue(dialogText("该试卷已经做完，耗时00:12:34,得分75.0"));
    }

    @Test
    public void aSecondSubjectsPaperStartsAfterAReload() throws Exception {
        signIn(1001);
        openList();
        // Kept by reference so the wait below can tell when the reload has assigned a new list.
        List<TikuPaper> before = list.exams;
        EventBus.getDefault().post(new RegisterLoginEvent());
        // Identity comparison: the reload replaces `exams` with a new list rather than changing
        // the old one.
        assertTrue(idleUntil(() -> list.exams != before));
        Intent intent = startPaper(list, papers(), "教育知识模拟卷");
        // 302's paper starts with its own batch and subject ids, which shows the reload kept both
        // subjects.
        assertEquals(3021, intent.getIntExtra("BATCHID", -1));
        assertEquals(302, intent.getIntExtra("key_subjectId", -1));
    }

    /** The exam list of company 4100, in mode two, with 2001 signed in; its cards. */
    private RecyclerView openModeTwo() throws Exception {
        // A build for company 4100 with 2001 signed in; the guide stores the company's mode.
        Common.PRIVATE_COMPANY_ID = 4100;
        // Signs 2001 in directly with its server sign so GuideActivity can swap it for a token.
        setting.setUserId(2001);
        setting.setTokenSign(server.data.user(4100, 2001).sign);
        // GuideActivity reads the static company id while it starts, so the id only needs to stay
        // at 4100 until the token is stored.
        try {
            Robolectric.buildActivity(GuideActivity.class).setup();
            assertTrue(idleUntil(() -> !setting.getToken().isEmpty()));
        } finally {
            // The static is restored in finally so that a failed wait does not leave 4100 for the
            // tests that follow.
            Common.PRIVATE_COMPANY_ID = 3213;
        }
        openList();
        // In mode two, toTikuTypePage opens the subclass, and its cards sit in a fragment's own
        // list.
        assertTrue(list instanceof SubjectPaperTypeTwoActivity);
        // The cards are in the first fragment's view, not in the activity's subject_simulate_list.
        RecyclerView cards = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.subject_simulate_list);
        assertTrue(idleUntil(() -> texts(cards).contains("安全生产模拟考试")));
        return cards;
    }

    @Test
    public void modeTwoShowsThePapersAsCards() throws Exception {
        RecyclerView cards = openModeTwo();
        // The activity's own paper list stays hidden in mode two.
        assertEquals(View.GONE, papers().getVisibility());
        Intent intent = startPaper(list, cards, "安全生产模拟考试");
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4011, intent.getIntExtra("BATCHID", -1));
        // Starting from a card still writes an exercise record.
        assertNotNull(mDaoSession.getTikuUserExerciseDao().loadAll().get(0));
    }

    @Test
    public void modeTwoAsksAProfileWithoutItsYearsAtWorkToComplete() throws Exception {
        // Edited before the guide runs, so the profile is already incomplete when the card is
        // tapped.
        profile(2001).remove("employmentYears");
        RecyclerView cards = openModeTwo();
        Intent intent = startPaper(list, cards, "安全生产模拟考试");
        assertEquals(UserInfoReplenishActivity.class.getName(), intent.getComponent().getClassName());
        // As in mode one, the profile screen is started in the same task so its result comes back.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(4011, intent.getIntExtra("remoteId", -1));
    }
}
