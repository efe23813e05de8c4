/*
 * Tests the in-video quiz screen. open builds VideoTopicActivity for a resource and a point,
 * openTopics waits for the server's topics, and page reads fragments from the pager. The tests
 * answer pages through ExamTest's helpers, hand in, and check the batch the server received. They
 * also cover back-key confirmation, a failed fetch, recreation, the count-up timer and the empty
 * view. The controller field lets the After method tear each screen down.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.view.adapter.VideoTopicFragmentStatePagerAdapter;
import com.dravadex.yunduoketang.view.fragment.VideoTopicFragment;
import com.dravadex.yunduoketang.view.widget.ViewPager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The quiz as the lesson's player opens it at a quiz point: 1002 in lecture 2002, point 801. */
public class VideoTopicActivityTest extends ExamTest {
    private ActivityController<VideoTopicActivity> controller;
    private VideoTopicActivity quiz;

    @After
    public void close() {
        // Each test ends by pausing, stopping and destroying its screen, so no test leaves its
        // quiz activity alive.
        controller.pause().stop().destroy();
    }

    private VideoTopicActivity open(long resourceId, long cpId) throws Exception {
        signIn(1002);
        controller = Robolectric.buildActivity(VideoTopicActivity.class,
                new Intent().putExtra("resourceId", resourceId).putExtra("cpId", cpId)).setup();
        quiz = controller.get();
        return quiz;
    }

    /** The quiz of lecture 2002's point 801 once its topics have come. */
    private VideoTopicActivity openTopics() throws Exception {
        open(2002, 801);
        // The topics arrive from the server asynchronously, so tests that need them wait for a
        // non-empty list.
        assertTrue(idleUntil(() -> !quiz.tikuTopicList.isEmpty()));
        return quiz;
    }

    private VideoTopicFragment page(int position) {
        ViewPager pager = quiz.findViewById(R.id.topic_view_pager);
        // getItemFragment may give null before the page exists, which is why the recreate test
        // waits for page(0) to be non-null.
        return ((VideoTopicFragmentStatePagerAdapter) pager.getAdapter()).getItemFragment(position);
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersTopicsOneAPage() throws Exception {
        openTopics();
        assertEquals("随堂练习", text(R.id.title));
        assertEquals("1/2", text(R.id.topic_progress_text));
        TikuTopic first = quiz.tikuTopicList.get(0);
        String sent = load(page(0));
        // The page data names the topic and carries optionNo fields, and it includes every server
        // option belonging to that topic.
        assertTrue(sent, sent.contains(first.getTopic_name()) && sent.contains("optionNo"));
        for (JsonObject option : server.data.tikuTopicOptions) {
            if (option.get("topic_id").getAsInt() == first.getRemote_id()) {
                assertTrue(sent.contains(option.get("option_name").getAsString()));
            }
        }
    }

    @Test
    public void handingInSendsTheUsersAnswers() throws Exception {
        openTopics();
        TikuTopic first = quiz.tikuTopicList.get(0);
        TikuTopic second = quiz.tikuTopicList.get(1);
        load(page(0));
        click(quiz.findViewById(R.id.next_topic));
        // The first page's answer is supplied after next_topic is clicked, the same order the exam
        // screen tests use.
        answer(page(0), first.getAnswer());
        assertEquals("2/2", text(R.id.topic_progress_text));
        load(page(1));
        click(quiz.findViewById(R.id.hand_exam));
        // "D" is checked below to differ from the second topic's answer, so this answer counts as
        // wrong.
        answer(page(1), "D");
        idleFor(Duration.ofMillis(400));
        assertTrue(dialogText("是否确认交卷"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exam_right));
        assertTrue(idleUntil(() -> quiz.isFinishing()));

        JsonObject batch = server.data.quizBatches.get(0);
        JsonObject exercise = batch.getAsJsonObject("tikuUserExercise");
        // One right and one wrong answer give correctTopic 1 and errorTopic 1.
        assertEquals(1, exercise.get("correctTopic").getAsInt());
        assertEquals(1, exercise.get("errorTopic").getAsInt());
        for (JsonElement element : batch.getAsJsonArray("tikuUserExerciseAnswers")) {
            JsonObject answer = element.getAsJsonObject();
            boolean isFirst = answer.get("topicId").getAsInt() == first.getRemote_id();
            assertEquals(isFirst ? first.getAnswer() : "D", answer.get("userAnswer").getAsString());
            assertEquals(isFirst ? 1 : 0, answer.get("correctFlag").getAsInt());
        }
        assertFalse(second.getAnswer().equals("D"));
    }

    @Test
    public void backAsksBeforeHandingIn() throws Exception {
        openTopics();
        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleFor(Duration.ofMillis(400));
        assertTrue(dialogText("是否确认交卷"));
        // The left button cancels: the dialog closes, the quiz stays open, and nothing is posted
        // to coursePractice/complete.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exam_left));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(quiz.isFinishing());
        assertEquals(0, requests("coursePractice/complete"));
    }

    @Test
    public void handingInAfterAFailedFetchCloses() throws Exception {
        open(2002, 999);
        // Point 999 ends in a failed fetch; the test waits for the progress dialog to close before
        // pressing back.
        assertTrue(idleUntil(() -> !quiz.getIProgressDialog().isShowing()));
        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleFor(Duration.ofMillis(400));
        assertTrue(dialogText("是否确认交卷"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exam_right));
        // Confirming then closes the screen at once, and no complete request is made.
        assertTrue(quiz.isFinishing());
        assertEquals(0, requests("coursePractice/complete"));
    }

    @Test
    public void thePagesComeBackWhenTheScreenIsMadeAgain() throws Exception {
        openTopics();
        TikuTopic first = quiz.tikuTopicList.get(0);
        // recreate rebuilds the activity, so quiz must be read again and the pages waited for
        // again.
        controller.recreate();
        quiz = controller.get();
        assertTrue(idleUntil(() -> !quiz.tikuTopicList.isEmpty() && page(0) != null));
        assertTrue(load(page(0)).contains(first.getTopic_name()));
    }

    @Test
    public void theTimerPausesAndResumesFromTheStoppedCount() throws Exception {
        openTopics();
        idleFor(Duration.ofSeconds(5));
        // The timer counts up from 00:00: after 5 s it reads 00:05, it stays there through 10
        // paused seconds, and 2 s after resuming it reads 00:07.
        assertEquals("00:05", text(R.id.exam_timer));
        click(quiz.findViewById(R.id.li_time));
        assertTrue(dialogText("暂停"));
        idleFor(Duration.ofSeconds(10));
        assertEquals("00:05", text(R.id.exam_timer));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exam_confirm));
        idleFor(Duration.ofSeconds(2));
        assertEquals("00:07", text(R.id.exam_timer));
    }

    @Test
    public void aPointWithoutTopicsShowsTheEmptyView() throws Exception {
        open(2003, 802);
        // Point 802 of lecture 2003 yields no topics, so the empty view shows and the content
        // layout is gone.
        assertTrue(idleUntil(() -> quiz.findViewById(R.id.my_favorite_empty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, quiz.findViewById(R.id.li_content).getVisibility());
    }
}
