/*
 * Runs a paper in TopicActivity end to end. The helper opens the exam list, starts a named mock
 * paper and builds the topic screen from the launch Intent; each test then answers pages through
 * ExamTest's load, click and answer steps. Results are checked in three places: the screen's own
 * views and dialogs, the DaoSession the app writes, and the records the test server received. The
 * topic, topicController and mDaoSession fields are shared by the helpers within one test.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswer;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.service.SubjectService;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;
import com.dravadex.yunduoketang.view.fragment.TopicFragment;
import com.dravadex.yunduoketang.view.widget.ViewPager;
import com.google.gson.JsonObject;
import com.nex3z.flowlayout.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class TopicActivityTest extends ExamTest {
    /**
     * Reads the same database session the app writes, so tests can check stored answers, wrong
     * answers and exercises directly.
     */
    private final DaoSession mDaoSession = YunApplation.getYunApplation().getMDaoSession();
    /**
     * Kept so a test can drive the lifecycle, as the continuing test does with pause, stop and
     * destroy.
     */
    private ActivityController<TopicActivity> topicController;
    private TopicActivity topic;

    private TopicActivity startPaper(String paperName) throws Exception {
        signIn(1001);
        openList();
        // ExamTest's startPaper finds the named paper in the list's simulate section and returns
        // the Intent that launches it; the TopicActivity is then built from that Intent.
        Intent intent = startPaper(list, list.findViewById(R.id.subject_simulate_list), paperName);
        topicController = Robolectric.buildActivity(TopicActivity.class, intent).setup();
        topic = topicController.get();
        return topic;
    }

    private String text(int id) {
        return ((TextView) topic.findViewById(id)).getText().toString();
    }

    /** The correct answer of the topic on the server. */
    private String correct(int topicId) {
        // Linear scan over the server's topics by remote_id; an unknown id fails the test with
        // that id instead of returning null.
        for (JsonObject t : server.data.tikuTopics) {
            if (t.get("remote_id").getAsInt() == topicId) {
                return t.get("answer").getAsString();
            }
        }
        throw new AssertionError(topicId);
    }

    private String name(int topicId) {
        // Same lookup as correct(), but it returns the topic's name.
        for (JsonObject t : server.data.tikuTopics) {
            if (t.get("remote_id").getAsInt() == topicId) {
                return t.get("topic_name").getAsString();
            }
        }
        throw new AssertionError(topicId);
    }

    @Test
    public void aStartedPaperShowsItsFirstTopicAndCountsDown() throws Exception {
        startPaper("综合素质模拟卷一");
        assertEquals("综合素质模拟卷一", text(R.id.title));
        // 1/4 means the first of this paper's four topics.
        assertEquals("1/4", text(R.id.topic_progress_text));
        assertEquals("60:00", text(R.id.exam_timer));
        idleFor(Duration.ofSeconds(3));
        // Three seconds of idle time take the countdown from 60:00 to 59:57.
        assertEquals("59:57", text(R.id.exam_timer));
        TopicFragment first = page(topic, 0);
        // load returns what was sent to the page; for the first page that text names the topic and
        // marks it unanswered.
        String sent = load(first);
        assertTrue(sent, sent.contains("TEMPLATE") && sent.contains(name(first.getTopic_id())) && sent.contains("未答题"));
    }

    private TikuUserExerciseAnswer storedAnswer(int topicId) {
        for (TikuUserExerciseAnswer a : mDaoSession.getTikuUserExerciseAnswerDao().loadAll()) {
            if (a.getTopicId() == topicId) {
                return a;
            }
        }
        // Returns null when no answer is stored for the topic, so callers that dereference the
        // result rely on one existing.
        return null;
    }

    /** The page at the position gets the answer as the user leaves it for the next one. */
    private void answerAndGoOn(int position, String value) throws Exception {
        TopicFragment page = page(topic, position);
        // load runs before the click, so the page is showing its topic when next_topic is pressed.
        load(page);
        click(topic.findViewById(R.id.next_topic));
        answer(page, value);
    }

    /** 交卷 on the last page, whose page gives the answer, and the confirm dialog's 交卷. */
    private void handIn(String lastAnswer, String asked) throws Exception {
        // The last page is at size - 1; after hand_exam is clicked, that page supplies its answer.
        TopicFragment page = page(topic, topic.tikuTopicList.size() - 1);
        load(page);
        click(topic.findViewById(R.id.hand_exam));
        answer(page, lastAnswer);
        // The confirm dialog is checked only after 400 ms of idle time, the same wait the other
        // hand-in paths in these tests use.
        idleFor(Duration.ofMillis(400));
        assertTrue(dialogText(asked));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exam_right));
    }

    /**
     * Collects the numbered cells of an answer card built from the Intent. Only FlowLayout
     * children of the list hold cells; other children are skipped, and the cells come out in group
     * order.
     */
    private List<TextView> cardCells(Intent cardIntent) {
        AnswerCardActivity card = Robolectric.buildActivity(AnswerCardActivity.class, cardIntent).setup().get();
        List<TextView> cells = new ArrayList<>();
        LinearLayout groups = card.findViewById(R.id.answer_card_list);
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (groups.getChildAt(i) instanceof FlowLayout) {
                FlowLayout numbers = (FlowLayout) groups.getChildAt(i);
                for (int j = 0; j < numbers.getChildCount(); j++) {
                    cells.add((TextView) numbers.getChildAt(j));
                }
            }
        }
        return cells;
    }

    @Test
    public void anAnswerIsStoredWithItsCorrectnessAndShownOnTheCard() throws Exception {
        startPaper("综合素质模拟卷一");
        int first = page(topic, 0).getTopic_id();
        answerAndGoOn(0, correct(first));
        assertEquals("2/4", text(R.id.topic_progress_text));
        TikuUserExerciseAnswer stored = storedAnswer(first);
        assertEquals(correct(first), stored.getUserAnswer());
        // The correct answer is stored with correctFlag 1 and a score of 25.0.
        assertEquals(1, (int) stored.getCorrectFlag());
        assertEquals(25.0, stored.getScore(), 0);

        click(topic.findViewById(R.id.topic_answer_card));
        List<TextView> cells = cardCells(shadowOf(topic).getNextStartedActivity());
        assertEquals(4, cells.size());
        assertEquals("1", cells.get(0).getText().toString());
        // Cell 1 is selected because topic 1 was answered; cell 2, still unanswered, is not.
        assertTrue(cells.get(0).isSelected());
        assertFalse(cells.get(1).isSelected());
    }

    @Test
    public void handingInScoresThePaperOnTheServer() throws Exception {
        startPaper("教育知识模拟卷");
        answerAndGoOn(0, "A");
        // Both topics are answered "A", so the dialog asks for confirmation of a fully answered
        // paper.
        handIn("A", "您已做完所有题目是否确认交卷");
        assertTrue(idleUntil(() -> topic.isFinishing()));

        Intent result = shadowOf(topic).getNextStartedActivity();
        assertEquals(ExamResultActivity.class.getName(), result.getComponent().getClassName());
        // One of the two answers is wrong (topic 30202, as the wrong-answer table below shows),
        // which gives a score of 50.0 in both the result Intent and the server record.
        assertEquals(50.0, result.getDoubleExtra("KEY_SCORE", 0), 0);
        JsonObject record = server.data.tikuRecords.get(server.data.tikuRecords.size() - 1);
        JsonObject exercise = record.getAsJsonObject("tikuUserExercise");
        assertEquals(3021, exercise.get("exerciseId").getAsInt());
        assertEquals("EXERCISE_STATUS_FINISH", exercise.get("status").getAsString());
        assertEquals("手动交卷", exercise.get("comment").getAsString());
        assertEquals(50.0, exercise.get("exerciseScore").getAsDouble(), 0);
        assertEquals(2, record.getAsJsonArray("tikuUserExerciseAnswerList").size());
        List<TikuUserWrong> wrongs = mDaoSession.getTikuUserWrongDao().loadAll();
        assertEquals(1, wrongs.size());
        assertEquals(30202, (int) wrongs.get(0).getTopicId());
        assertEquals("A", wrongs.get(0).getUserAnswer());
        // After the hand-in, the local in-progress exercise is gone and the net table holds the
        // server's id for it.
        assertTrue(mDaoSession.getTikuUserExerciseDao().loadAll().isEmpty());
        assertEquals(exercise.get("id").getAsInt(), (int) mDaoSession.getTikuUserExerciseNetDao().loadAll().get(0).getRemoteId());

        ExamResultActivity shown = Robolectric.buildActivity(ExamResultActivity.class, result).setup().get();
        List<String> texts = texts(shown.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("得分：50.0") && texts.contains("判断题：答对0题，共1题"));
        // revisit reopens the list, whose simulate section now shows the score.
        revisit();
        assertTrue(texts(list.findViewById(R.id.subject_simulate_list)).contains("得分：50.0"));
    }

    @Test
    public void aFailedHandInKeepsThePaperInProgress() throws Exception {
        startPaper("教育知识模拟卷");
        TopicFragment page = page(topic, 0);
        load(page);
        click(topic.findViewById(R.id.hand_exam));
        answer(page, "A");
        idleFor(Duration.ofMillis(400));
        // Only the first topic was answered, so the dialog counts 1 of 2.
        assertTrue(dialogText("您只完成了2道试题中的1道，\n确定交卷吗？"));
        // Stopping the server before confirming makes the hand-in request fail.
        server.stop();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exam_right));
        assertTrue(idleUntil(() -> "交卷失败请检查网络!".equals(toastText())));
        // On failure, the local exercise keeps the status EXERCISE_STATUS_ING and the screen stays
        // open.
        assertEquals("EXERCISE_STATUS_ING", mDaoSession.getTikuUserExerciseDao().loadAll().get(0).getStatus());
        assertFalse(topic.isFinishing());
    }

    @Test
    public void thePaperIsHandedInWhenTheTimeIsUp() throws Exception {
        startPaper("教育知识模拟卷");
        // Thirty minutes is this paper's full time; the server later records useTime 1800, which
        // is 30 × 60 seconds.
        idleFor(Duration.ofMinutes(30));
        assertTrue(dialogText("5秒后将自动交卷"));
        // At time-up a dialog counts down from 5; two seconds later it reads 3, and after four
        // more seconds the result screen has been started.
        idleFor(Duration.ofSeconds(2));
        assertTrue(dialogText("3秒后将自动交卷"));
        idleFor(Duration.ofSeconds(4));
        assertTrue(idleUntil(() -> shadowOf(topic).peekNextStartedActivity() != null));
        JsonObject exercise = server.data.tikuRecords.get(server.data.tikuRecords.size() - 1).getAsJsonObject("tikuUserExercise");
        assertEquals("自动交卷", exercise.get("comment").getAsString());
        assertEquals(1800, exercise.get("useTime").getAsInt());
    }

    @Test
    public void theCardMenuAndPause() throws Exception {
        startPaper("综合素质模拟卷一");
        load(page(topic, 0));
        click(topic.findViewById(R.id.toolbar_right));
        assertTrue(dialogText("标记本题"));
        // The toggle marks the topic, so the reopened menu offers to cancel the mark; the big
        // button then sets text size 20 on the current page's web view and on pages loaded later.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.topic_dialog_toggle));
        assertTrue(dialogText("取消标记"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.topic_dialog_big));
        assertTrue(shadowOf((android.webkit.WebView) page(topic, 0).getView()).getLastEvaluatedJavascript().matches("(?s).*TEXTSIZE\\W+value\\W+20.*"));
        assertTrue(load(page(topic, 1)).matches("(?s).*TEXTSIZE\\W+value\\W+20.*"));

        click(topic.findViewById(R.id.topic_answer_card));
        Intent cardIntent = shadowOf(topic).getNextStartedActivity();
        // A marked topic's cell on the card shows its number followed by ⚑.
        assertEquals("1⚑", cardCells(cardIntent).get(0).getText().toString());
        // RESULT_TO_TOPIC with index 2 jumps to the third topic, so the progress reads 3/4.
        shadowOf(topic).receiveResult(cardIntent, AnswerCardActivity.RESULT_TO_TOPIC, new Intent().putExtra("KEY_RESULT_TO_TOPIC", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/4", text(R.id.topic_progress_text));
        // RESULT_SUBMIT opens the hand-in confirm; nothing has been answered, so it counts 0 of 4,
        // and the left button dismisses it.
        shadowOf(topic).receiveResult(cardIntent, AnswerCardActivity.RESULT_SUBMIT, null);
        idleFor(Duration.ofMillis(400));
        assertTrue(dialogText("您只完成了4道试题中的0道，\n确定交卷吗？"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exam_left));

        // Ten seconds bring the timer to 59:50. While the pause dialog is up, 30 s pass with no
        // change, and one second after confirming it reads 59:49.
        idleFor(Duration.ofSeconds(10));
        click(topic.findViewById(R.id.li_time));
        assertTrue(dialogText("做题累了，休息一下吧"));
        idleFor(Duration.ofSeconds(30));
        assertEquals("59:50", text(R.id.exam_timer));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exam_confirm));
        idleFor(Duration.ofSeconds(1));
        assertEquals("59:49", text(R.id.exam_timer));
    }

    @Test
    public void continuingRestoresTheAnswersAndTheTimeLeft() throws Exception {
        startPaper("综合素质模拟卷一");
        int first = page(topic, 0).getTopic_id();
        answerAndGoOn(0, correct(first));
        idleFor(Duration.ofMinutes(2));
        // Destroying the activity after 2 minutes leaves the exercise in progress locally.
        topicController.pause().stop().destroy();

        revisit();
        Intent intent = startPaper(list, list.findViewById(R.id.subject_simulate_list), "综合素质模拟卷一");
        topic = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        // The restored countdown is 60:00 less the 2 minutes spent, which is 58:00; the answered
        // first topic is still first and still answered.
        assertEquals("58:00", text(R.id.exam_timer));
        assertEquals(first, page(topic, 0).getTopic_id());
        assertFalse(load(page(topic, 0)).contains("未答题"));
        assertTrue(load(page(topic, 1)).contains("未答题"));
    }

    @Test
    public void aServerRecordBringsItsAnswersAndClosesWhenFinishedThere() throws Exception {
        signIn(1001);
        Intent sync = new Intent().putExtra(SubjectService.KEY_TYPE, SubjectService.SYNC_WRONG_COLLECT);
        // The sync service is run by hand so the server's records are in the net tables before the
        // list opens.
        Robolectric.buildIntentService(SubjectService.class, sync).create().handleIntent();
        assertTrue(idleUntil(() -> mDaoSession.getTikuUserExerciseNetDao().count() == 2 && mDaoSession.getTikuUserExerciseAnswerNetDao().count() == 4));
        // Dropping the stored answers makes the topic screen fetch them again; 2 come back for
        // this record.
        mDaoSession.getTikuUserExerciseAnswerNetDao().deleteAll();
        openList();
        Intent intent = startPaper(list, list.findViewById(R.id.subject_simulate_list), "综合素质模拟卷一");
        assertEquals(1, intent.getIntExtra("BATCHID_ORG", -1));
        assertEquals(502, intent.getIntExtra("KEY_EXERCISEID", -1));

        topic = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> ((ViewPager) topic.findViewById(R.id.topic_view_pager)).getAdapter() != null));
        assertEquals(2, mDaoSession.getTikuUserExerciseAnswerNetDao().count());
        // The time left comes from the record, so the timer shows 50:00 instead of a fresh 60:00.
        assertEquals("50:00", text(R.id.exam_timer));
        assertFalse(load(page(topic, 0)).contains("未答题"));
        assertFalse(load(page(topic, 1)).contains("未答题"));

        // Once the same record is marked finished on the server, a new screen for it closes with a
        // toast instead of resuming.
        server.data.tikuRecords.get(1).getAsJsonObject("tikuUserExercise").addProperty("status", "EXERCISE_STATUS_FINISH");
        TopicActivity again = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        assertTrue(idleUntil(again::isFinishing));
        assertEquals("该试题已经交卷", toastText());
    }

    @Test
    public void aGuestPastTheLimitIsSentToLogIn() throws Exception {
        // bootstrap without signIn leaves no user, so the answer below is stored with userId -1.
        bootstrap();
        TikuTopicConfig config = new TikuTopicConfig();
        // A guest may answer one topic; moving on to the next one brings up the login countdown.
        config.setNologinTopicNum(1);
        mDaoSession.getTikuTopicConfigDao().insert(config);
        openList();
        TikuPaper paper = list.exams.get(2);
        assertEquals("综合素质模拟卷一", paper.getPaper_name());
        // Index 2 in both exams and dbs is this paper; the list's subject and category ids are set
        // before createBatchTopic, which is called directly instead of tapping the row.
        list.mSubjectId = paper.getTku_subject_id();
        list.mTikuId = paper.getTiku_category_id();
        list.createBatchTopic(paper, list.dbs.get(2));
        Intent intent = shadowOf(list).getNextStartedActivity();
        topic = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();

        answerAndGoOn(0, "A");
        assertEquals(-1, (int) storedAnswer(page(topic, 0).getTopic_id()).getUserId());
        click(topic.findViewById(R.id.next_topic));
        assertTrue(dialogText("注册/登录后可继续做题，3秒后跳转"));
        // Half a second into the countdown, the pager is still on topic 2.
        idleFor(Duration.ofMillis(500));
        assertEquals("2/4", text(R.id.topic_progress_text));
        idleFor(Duration.ofSeconds(1));
        assertTrue(dialogText("注册/登录后可继续做题，2秒后跳转"));
        idleFor(Duration.ofSeconds(2));
        // LoginActivity is started from the application context, so its Intent is read from the
        // application's shadow, not from the topic screen's.
        Intent login = shadowOf(YunApplation.getYunApplation()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
