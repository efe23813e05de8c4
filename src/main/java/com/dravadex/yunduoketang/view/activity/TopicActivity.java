/*
 * Runs a quiz screen that shows one topic per pager page and handles answering, timing, marking or
 * collecting, and paper submission. onCreate reads the intent extras in initData. getNetData may
 * first copy the user's earlier server records into the local database, and every route then
 * reaches initView, which builds the topic list in fillData, starts the timer and attaches the
 * pager. Each page change saves the answer of the page being left through toGetTopicAnswer, using
 * mProgressCount as the shared current index. In exam mode, handExam scores the exercise locally,
 * uploads the pending records, and on success stores wrong topics and server copies before opening
 * the result screen.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuUserBatchNet;
import com.dravadex.yunduoketang.database.bean.TikuUserBatchTopicNet;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswer;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.TikuTopicDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseAnswerDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseAnswerNetDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.TikuUserExeriseBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.util.WeakReferenceHandler;
import com.dravadex.yunduoketang.view.adapter.TopicFragmentStatePagerAdapter;
import com.dravadex.yunduoketang.view.bean.AnswerCardBean;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.dialog.TopicDialog;
import com.dravadex.yunduoketang.view.event.AutoSubmitTopicEvent;
import com.dravadex.yunduoketang.view.event.TopicBackEvent;
import com.dravadex.yunduoketang.view.fragment.TopicFragment;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.TopicType;
import com.dravadex.yunduoketang.view.widget.MyChronometer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 试题界面
 */
public class TopicActivity extends SubjectBaseActivity {
    /**
     * Start value of currentSubmitTime. The auto-submit dialog shows 5, 4, 3, 2, 1 and 0 on
     * one-second ticks, and the tick after 0 drives the counter to -1 and submits.
     */
    private static final int AUTO_SUBMIT_TIME = 5;  //自动交卷倒计时秒数

    /**
     * Extra keys that initData reads. handExam puts most of them back on the intent for
     * ExamResultActivity so that screen receives the same context.
     */
    public static final String KEY_MODE = "MODE";
    public static final String KEY_CHAPTERMODE = "CHAPTERMODE";
    public static final String KEY_BATCHID = "BATCHID";
    public static final String KEY_EXERCISEID = "KEY_EXERCISEID";
    public static final String KEY_BATCHID_ISNET = "BATCHID_ORG";
    public static final String KEY_COURSE_TEST_PASSMARK = "KEY_COURSE_TEST_PASSMARK";
    public static final String KEY_COURSE_TEST_ID = "KEY_COURSE_TEST_ID"; //课后考试id
    public final static String KEY_EXERCISE_TYPE = "KEY_EXERCISE_TYPE";//练习类型
    public static final String KEY_COURSE_TITLE_NAME = "key_course_title_name";
    public static final String KEY_SUBJECT_ID = "key_subjectId";
    public static final String KEY_TIKU_ID = "key_tikuId";
    public static final String KEY_TITLE_NAME = "key_title_name";

    /**
     * Injected in createComponent. Carries the queryLastAnswer, queryLastExercise and submitPaper
     * calls.
     */
    @Inject
    NetManager mNetManager;

    @BindView(R.id.toolbar_left)
    Button mBack;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.toolbar_right)
    Button mMenu;

    /**
     * A project subclass of the pager, so its page-change behaviour depends on that widget.
     * mViewPagerScroolled is registered on it in initView.
     */
    @BindView(R.id.topic_view_pager)
    com.dravadex.yunduoketang.view.widget.ViewPager mTopicViewPager;

    /**
     * Mirrors the current page index. initView sets its maximum to the last index and then
     * disables it, so it only displays progress.
     */
    @BindView(R.id.topic_seek_bar)
    SeekBar mSeekBar;

    @BindView(R.id.topic_progress_text)
    TextView mProgressText;

    @BindView(R.id.hand_exam)
    TextView hand_exam;

    @BindView(R.id.last_topic)
    TextView last_topic;
    @BindView(R.id.next_topic)
    TextView next_topic;
    @BindView(R.id.topic_answer_card)
    TextView topic_answer_card;//答题卡


    /**
     * Tapping this area pauses the exam timer in mode 0; see timeClick.
     */
    @BindView(R.id.li_time)
    View li_time;

    @BindView(R.id.exam_timer)
    MyChronometer mExamTimer;

    /**
     * Shown in place of the content by showEmpty when no topics load or the exercise record is
     * missing.
     */
    @BindView(R.id.my_favorite_empty)
    ImageView emptyView;

    @BindView(R.id.li_content)
    View li_content;

    /**
     * Injected session for user records such as exercises, answers, markers and wrong topics.
     * Topic content itself is read through getYunduoSubjectDaoSession.
     */
    @Inject
    DaoSession mDaoSession;

    /**
     * Created in initView only after topics were found. option() opens it with the current marker
     * or collect state.
     */
    private TopicDialog mTopicDialog;
    /**
     * Login prompt shown when a guest reaches nologinTopicNum answers. It is created at the start
     * of initView because toGetTopicAnswer calls isShowing on it.
     */
    private ConfirmDialog mUpdateDialog;

    /**
     * Mode from KEY_MODE. 0 shows the timer and the submit button and uses markers. 1 and 3 hide
     * both. 2 shows a commit button. In fillData, 3 loads collected topics and 2 loads the
     * wrong-topic list.
     */
    private int mMode = 0;          //答题模式
    /**
     * Chapter mode from KEY_CHAPTERMODE. 0, 1, 4 and 5 load batch topics with a count-up timer,
     * while 2 and 6 load paper topics with a countdown. 2 also shuffles by type, 5 scores as
     * percent correct, and 5 and 6 record a course-test pass result.
     */
    private int mChapterMode = 0;   //章节答题模式
    private int batchid = 0;
    private int exerciseid = 0;
    private int isNet = 0;          //是否是网络数据标记 0=不是, 1=是
    private TopicFragmentStatePagerAdapter mTopicAdapter;
    ExamDialog mAutoSubmitDialog;
    private String[] mResult;
    private String exerciseType;
    /**
     * Topics in display order. An index here equals the pager position, mProgressCount and the
     * positions in the answer card. fillData clears and refills it.
     */
    List<TikuTopic> tikuTopicList = new ArrayList<>();

    /**
     * Index of the page on screen. onPageSelected still holds the old value while it saves the
     * answer, then overwrites it.
     */
    private int mProgressCount = 0;
    /**
     * Page to bounce back to after a blocked guest swipe. -1 means nothing is pending.
     */
    private int mProgressCountCopy = -1;

    private int mTotalCount = 0;

    /**
     * Guest answer limit. initData replaces this default of 10 with the value in the topic config
     * table when that row can be read.
     */
    int nologinTopicNum = 10;//游客做题限制

    /**
     * Pass mark compared with the rounded score after a successful submit in chapter modes 5 and
     * 6.
     */
    double course_test_passmark;

    long testId;//考试id

    String title = "";//标题
    String course_title_name = "";//课程标题
    TikuUserExerciseNet tikuUserExerciseNet;
    /**
     * Text size handed to the topic fragments. The TopicDialog text-size callback updates it and
     * pushes it to the adapter.
     */
    int webTextSize = 16; //传递给TopicFragment的WebView文字大小

    /**
     * Holds the candidate ids from the chosen source while fillData runs. fillData then rebuilds
     * it to match tikuTopicList, so its size is the total shown in the submit prompt.
     */
    List<Integer> topicIDList = new ArrayList<>();  //所有试题的id

    public int getExerciseid() {
        return exerciseid;
    }

    public int getIsNet() {
        return isNet;
    }

    public int getBatchid() {
        return batchid;
    }

    /**
     * Returns the injected user-record session, so SqlUtil calls in this class that pass
     * getDaoSession() work on user data rather than topic content.
     */
    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public int getWebTextSize() {
        return webTextSize;
    }

    public void setWebTextSize(int webTextSize) {
        this.webTextSize = webTextSize;
    }

    public int getmMode() {
        return mMode;
    }

    public int getmChapterMode() {
        return mChapterMode;
    }

    @OnClick(R.id.toolbar_left)
    void backClick() {
        // The toolbar back button takes the same path as the system back key.
        onBackPressed();
    }

    @OnClick(R.id.li_time)
    void timeClick() {
        // Only in mode 0 with a running timer. The elapsed run time is added to the stored use
        // time and saved before the pause dialog opens, so the total survives a pause. For
        // example, stored 120 plus a run of 30 saves 150. Dismissing the dialog restarts the timer
        // through initTimer.
        if (mMode == 0 && mExamTimer.isTimerRuning()) {
            int runTime = mExamTimer.stopTimer();
            int userTime = CheckUtil.isNotEmpty(tikuUserExerciseNet.getUseTime()) ? tikuUserExerciseNet.getUseTime() : 0;
            tikuUserExerciseNet.setUseTime(runTime + userTime);
            SqlUtil.updateUserExercise(getDaoSession(), tikuUserExerciseNet, isNet);
            createPauseExamDialog();
        }

    }

    @Override
    protected void onDestroy() {

        // Clearing exerciseType here keeps it out of any result intent built after this point.
        exerciseType = null;
        // Saves the current page's answer, passing true for the destroy flag so the guest-limit
        // dialog is not shown on a closing screen.
        if (CheckUtil.isNotEmpty(tikuTopicList)) toGetTopicAnswer(false, true);
        int runTime = mExamTimer.stopTimer();
        // Adds the last run to the stored use time only for an unfinished exam. handExam has
        // already stored the full time when the status is finished.
        if (mMode == 0 && CheckUtil.isNotEmpty(tikuUserExerciseNet) && !ExerciseStatusEnum.EXERCISE_STATUS_FINISH.getName().equals(tikuUserExerciseNet.getStatus())) {
            int userTime = CheckUtil.isNotEmpty(tikuUserExerciseNet.getUseTime()) ? tikuUserExerciseNet.getUseTime() : 0;
            tikuUserExerciseNet.setUseTime(runTime + userTime);
            SqlUtil.updateUserExercise(getDaoSession(), tikuUserExerciseNet, isNet);
        }
        // Drops pending auto-submit ticks so the countdown cannot call handExam after the screen
        // is gone.
        mAutoHandler.removeMessages(MSG_UPDATE_TIME);
        System.gc();
        super.onDestroy();
    }

    @OnClick(R.id.last_topic)
    void lastTopic() {
        // Index 0 is the first page, so moving back is refused there with a notice.
        if ((mProgressCount) == 0) {
            noticeError("前面木有题了!");
        } else {
            scrollViewpager(mProgressCount - 1);
        }
    }

    @OnClick(R.id.next_topic)
    void nextTopic() {
        // The last index is mTotalCount - 1. With 10 topics, pressing next on index 9 shows the
        // notice instead of scrolling. createWongExamDialog also moves forward through this
        // method.
        if ((mProgressCount + 1) == mTotalCount) {
            noticeError("后面木有题了!");
        } else {
            scrollViewpager(mProgressCount + 1);
        }
    }

    @OnClick(R.id.toolbar_right)
    void option() {
        // Reads the marker state for the current page. Mode 0 checks the per-exercise marker
        // table, modes 1 to 3 check the user's collection, and other modes show the dialog as
        // unmarked.
        TopicFragment currentFragment = (TopicFragment) mTopicAdapter.getItem(mProgressCount);
        boolean isMarker;
        switch (mMode) {
            case 0:
                isMarker = SqlUtil.topicIsMarker(getDaoSession(), exerciseid, currentFragment.getTopic_id(), (int) Setting.getInstance(this).getUserId(), isNet);
                break;
            case 1:
            case 2:
            case 3:
                isMarker = SqlUtil.topicIsCollect(getDaoSession(), currentFragment.getTopic_id(), (int) Setting.getInstance(this).getUserId());
                break;
            default:
                isMarker = false;
                break;
        }
        mTopicDialog.showWidthStatus(isMarker);

    }

    @OnClick(R.id.topic_answer_card)
    void showAnswerCard() {
        TreeMap<String, AnswerCardBean> treeMap = getTopicTreeMap();
        // The answer card is passed as JSON. Request code 100 is the one onActivityResult matches
        // on return.
        Intent intent = new Intent(this, AnswerCardActivity.class);
        intent.putExtra("key_data", JsonUtil.map2Json(treeMap));
        intent.putExtra("KEY_mode", mMode);
        startActivityForResult(intent, 100);

    }

    /**
     * 获取当前的试题属性
     */
    private TreeMap<String, AnswerCardBean> getTopicTreeMap() {
        // Groups every topic into one AnswerCardBean per type, keyed by the type value as a
        // string, so the TreeMap orders the groups as text. Topics with a parent id go into the
        // case-analysis group. Within a bean, the position, answer and marker lists grow in the
        // same loop step, so entry k of each list refers to the same topic. For example, two
        // single-choice topics then one true/false topic with mProgressCount 2 give one group with
        // positions [0, 1] and one with [2], and only the second is marked selected.
        TreeMap<String, AnswerCardBean> treeMap = new TreeMap<>();
        if (CheckUtil.isNotEmpty(tikuTopicList)) {
            for (int i = 0; i < tikuTopicList.size(); i++) {
                // i is the index in tikuTopicList, which is also the pager position stored in
                // positionList.
                TikuTopic tikuTopic = tikuTopicList.get(i);
                //获取试题类型
                TopicType topicType = TopicType.getTypeByName(tikuTopic.getTopic_type());
                //若有父类id则为案例分析题
                if (tikuTopic.getParent_id().intValue() > 0)
                    topicType = TopicType.TOPIC_TYPE_CASE;
                //去找是否此类型的答题内容已经存储了，如果存在直接获取出来
                AnswerCardBean answerCardBean = treeMap.get("" + topicType.value());
                //判断内容是否为空 为空直接创建
                if (CheckUtil.isEmpty(answerCardBean)) {
                    // Every group records the same current position, mProgressCount. Only the
                    // group that holds that index gets the selected flag below.
                    answerCardBean = new AnswerCardBean();
                    answerCardBean.setCurrentPosition(mProgressCount);
                    answerCardBean.setTopicType(topicType);
                }
                //获取集合，判断是否为空
                List<TikuUserExerciseAnswerNet> correctList = answerCardBean.getCorrectList();
                if (CheckUtil.isEmpty(correctList))
                    correctList = new ArrayList<>();
                // Stores whatever record SqlUtil returns for this topic, including for unanswered
                // topics, so the list stays aligned with positionList.
                correctList.add(SqlUtil.getUserExerciseAnswer(getDaoSession(), exerciseid, tikuTopic.getRemote_id(), (int) Setting.getInstance(this).getUserId(), isNet));
                answerCardBean.setCorrectList(correctList);
                List<Integer> positionList = answerCardBean.getPositionList();
                if (CheckUtil.isEmpty(positionList))
                    positionList = new ArrayList<>();
                positionList.add(i);
                answerCardBean.setPositionList(positionList);
                // Flags the group that contains the page currently on screen.
                if (i == mProgressCount) {
                    answerCardBean.setSelected(true);
                }
                //是否标记，对应答题卡具体某道题小红旗
                List<Boolean> markerList = answerCardBean.getMarkerList();
                if (CheckUtil.isEmpty(markerList))
                    markerList = new ArrayList<>();
                markerList.add(SqlUtil.topicIsMarker(getDaoSession(), exerciseid, tikuTopic.getRemote_id(), (int) Setting.getInstance(this).getUserId(), isNet));
                answerCardBean.setMarkerList(markerList);
                treeMap.put("" + topicType.value(), answerCardBean);
            }
        }
        return treeMap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_TO_TOPIC moves the pager to the index picked on the card, which fires
        // onPageSelected and saves the current answer. RESULT_SUBMIT takes the same path as the
        // submit button.
        if (requestCode == 100 && resultCode == AnswerCardActivity.RESULT_TO_TOPIC) {
            int result_info = data.getIntExtra("KEY_RESULT_TO_TOPIC", 0);
            mTopicViewPager.setCurrentItem(result_info);
        } else if (requestCode == 100 && resultCode == AnswerCardActivity.RESULT_SUBMIT) {
            exam();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.hand_exam)
    public void exam() {

        // Mode 0 saves the current answer first. If the guest limit did not block it, MSG_SUBMIT
        // is posted to mAutoHandler, which opens the confirm dialog 400 ms later. Mode 2 only
        // saves the current answer, and other modes do nothing.
        if (mMode == 0) {
            if (!toGetTopicAnswer(false)) {
                mAutoHandler.sendEmptyMessageDelayed(MSG_SUBMIT, 400);
            }
        } else if (mMode == 2) {//调查
            toGetTopicAnswer(true);
        }

    }

    void handExam(String comment) {
        // Adds the last run of the timer to the stored use time, the same accumulation done on
        // pause and destroy.
        int runTime = mExamTimer.stopTimer();

        /**记录用户考试时常**/
        int userTime = CheckUtil.isNotEmpty(tikuUserExerciseNet.getUseTime()) ? tikuUserExerciseNet.getUseTime() : 0;
        tikuUserExerciseNet.setUseTime(runTime + userTime);
        tikuUserExerciseNet.setComment(comment);
        System.out.println("+++++++1:" + tikuUserExerciseNet.getComment());
        // Marks the exercise finished with an end time and sync flag 1. The user id is refreshed
        // from settings before the record is saved.
        tikuUserExerciseNet.setEndTime(DateUtil.getTimeMillis());
        tikuUserExerciseNet.setStatus(ExerciseStatusEnum.EXERCISE_STATUS_FINISH.getName());
        tikuUserExerciseNet.setSyncFlag(1);
        tikuUserExerciseNet.setUserId((int) Setting.getInstance(mCtx).getUserId());
        /**得分情况*/
        double correctScore = SqlUtil.getUserExerciseCorrectScore(getDaoSession(), exerciseid, (int) Setting.getInstance(mCtx).getUserId(), isNet);
        int correctNum = SqlUtil.getUserExerciseCorrectNum(getDaoSession(), exerciseid, (int) Setting.getInstance(mCtx).getUserId(), isNet);
        tikuUserExerciseNet.setCorrectTopic(correctNum);
        // Chapter mode 5 replaces the stored score with percent correct. For example, 7 correct of
        // 20 topics gives 35.0.
        if (mChapterMode == 5) {
            try {
                correctScore = correctNum * 1.0 / tikuTopicList.size() * 100;
            } catch (Exception e) {
                correctScore = 0;
            }
        }
        // Rounds half up to one decimal, so 66.666 becomes 66.7. This rounded value is both saved
        // and compared with the pass mark.
        BigDecimal b_CorrectRate = new BigDecimal(correctScore);
        final double score2 = b_CorrectRate.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        // 错误=做题数-对题数
        long errorNum = SqlUtil.getUserExerciseAnswerNum(getDaoSession(), exerciseid, (int) Setting.getInstance(this).getUserId(), isNet, 0) - correctNum;
        // The error count is the number of answered topics minus the correct ones. For example, 12
        // answered and 7 correct store 5.
        tikuUserExerciseNet.setErrorTopic((int) errorNum);
        tikuUserExerciseNet.setExerciseScore(score2);

        //更新数据库
        SqlUtil.updateUserExercise(getDaoSession(), tikuUserExerciseNet, isNet);

        // The result intent is prepared now, but it is started only from the success callback
        // below.
        Intent i = new Intent(mCtx, ExamResultActivity.class);
        i.putExtra("key_data", JsonUtil.map2Json(getTopicTreeMap()));
        i.putExtra(KEY_BATCHID_ISNET, isNet);
        i.putExtra(KEY_MODE, mMode);
        i.putExtra(KEY_TITLE_NAME, title);
        i.putExtra(KEY_COURSE_TITLE_NAME, course_title_name);
        i.putExtra(KEY_COURSE_TEST_PASSMARK, course_test_passmark);
        i.putExtra(KEY_COURSE_TEST_ID, testId);

        // The exercise type is forwarded only when it is non-empty.
        if (exerciseType != null && !("").equals(exerciseType)) {
            i.putExtra(KEY_EXERCISE_TYPE, exerciseType);
        }

        // The ids and modes are passed on so the result screen can reopen or describe the same
        // exercise.
        i.putExtra(KEY_EXERCISEID, exerciseid);
        i.putExtra(KEY_BATCHID, batchid);
        i.putExtra(KEY_CHAPTERMODE, mChapterMode);
        i.putExtra(KEY_SUBJECT_ID, getSubjectId());
        i.putExtra(KEY_TIKU_ID, getTikuId());
        i.putExtra("KEY_SCORE", score2);

        // Bundle of local records to upload for this user. When it is empty the method stops here:
        // the local save above stays, but nothing is sent and the result screen does not open.
        final TikuUserExeriseBean tb = SqlUtil.getUnTikuUserExeriseBean(mDaoSession, (int) Setting.getInstance(this).getUserId());
        if (CheckUtil.isEmpty(tb)) {
            System.out.println("+++++++1.1:本地需提交试卷为空");
            return;
        }
        try {
            Thread.sleep(100);
        } catch (Exception e) {
        }
        System.out.println("+++++++2:" + tb.getTikuUserExercise().getComment());
        JsonUtil.getGson();
        // The bundle goes in as a JSON object under "data", next to token and userId, on top of
        // the base request object.
        JsonObject json = new JsonParser().parse(JsonUtil.bean2Json(tb)).getAsJsonObject();
        JsonObject listData = BasicBean.newInstance(this);
        listData.addProperty("token", Setting.getInstance(this).getToken());
        listData.addProperty("userId", Setting.getInstance(this).getUserId());
        listData.add("data", json);

        // NO_CACHE makes each submit reach the server rather than a cached reply.
        mNetManager.getApiData("tiku/submitPaper", listData, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleError(Throwable e) {
                // A failed upload puts the status back to in progress and saves it. The exercise
                // can then be submitted again, and onDestroy will keep adding time to it.
                tikuUserExerciseNet.setStatus(ExerciseStatusEnum.EXERCISE_STATUS_ING.getName());
                SqlUtil.updateUserExercise(getDaoSession(), tikuUserExerciseNet, isNet);
                System.out.println("+++++++2.1:提交失败");
                noticeError("交卷失败请检查网络!");
            }

            @Override
            protected void onHandleSuccess(Response<String> data) {
                // Runs on the AsyncTask thread pool. It records wrong topics, stores the
                // course-test result, replaces local records with the server's copies, and then
                // opens the result screen and closes this one.
                new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] objects) {
                        if (CheckUtil.isNotEmpty(tikuTopicList)) {
                            for (int i = 0; i < tikuTopicList.size(); i++) {
                                TikuTopic tikuTopic = tikuTopicList.get(i);
                                TikuUserExerciseAnswerNet answer = SqlUtil.getUserExerciseAnswer(getDaoSession(), exerciseid, tikuTopic.getRemote_id(), (int) Setting.getInstance(TopicActivity.this).getUserId(), isNet);

                                // Only answers that carry a correct flag other than 1 are
                                // recorded. Unanswered topics and correct answers are skipped.
                                if (!CheckUtil.isEmpty(answer) && !CheckUtil.isEmpty(answer.getCorrectFlag()) && answer.getCorrectFlag() != 1) {
                                    //只处理回答错误的试题
                                    String user_answer = CheckUtil.isNotEmpty(answer) ? answer.getUserAnswer() : "";
                                    // The topic is reloaded from the subject database by remote
                                    // id, and no wrong-topic row is written if it is not found
                                    // there.
                                    TikuTopic tikuTopicCopy = SqlUtil.getTikuTopic(getYunduoSubjectDaoSession(), tikuTopic.getRemote_id());
                                    int parentTopicRemoteId = 0;
                                    if (!CheckUtil.isEmpty(tikuTopicCopy)) {
                                        TikuTopic parentTopic = null;
                                        // A topic with a parent stores the parent's remote id. It
                                        // stays 0 when the topic has no parent or the parent row
                                        // cannot be found.
                                        if (tikuTopicCopy.getParent_id().intValue() > 0)
                                            parentTopic = CheckUtil.isEmpty(SqlUtil.getTikuTopic(getYunduoSubjectDaoSession(), tikuTopicCopy.getParent_id().intValue())) ? null : SqlUtil.getTikuTopic(getYunduoSubjectDaoSession(), tikuTopicCopy.getParent_id().intValue());
                                        if (CheckUtil.isNotEmpty(parentTopic)) {
                                            parentTopicRemoteId = parentTopic.getRemote_id().intValue();
                                        }
                                        final TikuUserWrong tikuUserWrong = new TikuUserWrong();
                                        tikuUserWrong.setUserId((int) Setting.getInstance(mCtx).getUserId());
                                        tikuUserWrong.setTopicId(tikuTopicCopy.getRemote_id());
                                        tikuUserWrong.setParentId(parentTopicRemoteId);
                                        tikuUserWrong.setTopicType(tikuTopicCopy.getTopic_type());
                                        tikuUserWrong.setAddTime(DateUtil.getTimeMillis());
                                        tikuUserWrong.setUserAnswer(user_answer);
                                        tikuUserWrong.setDelFlag(0);
                                        tikuUserWrong.setCategoryId(tikuUserExerciseNet.getCategoryId());
                                        tikuUserWrong.setSubjectId(tikuUserExerciseNet.getSubjectId());
                                        tikuUserWrong.setCompanyId(tikuUserExerciseNet.getCompanyId());
                                        tikuUserWrong.setClientId(0);
                                        // The new wrong-topic row gets sync flag 1 and delete flag
                                        // 0, with category, subject and company copied from the
                                        // current exercise.
                                        tikuUserWrong.setSyncFlag(1);

                                        mDaoSession.runInTx(new Runnable() {
                                            @Override
                                            public void run() {
                                                SqlUtil.insertTikuUserWrong(getDaoSession(), tikuUserWrong);
                                            }
                                        });

                                    }
                                }


                            }
                        }

                        // In chapter modes 5 and 6, the course test counts as passed (1) when the
                        // rounded score reaches the pass mark. For example, a mark of 60 and a
                        // score of 60.0 give 1.
                        if (mChapterMode == 5 || mChapterMode == 6) {
                            int result = score2 >= course_test_passmark ? 1 : 0;
                            SqlUtil.updateCourseAfterTestResult(getDaoSession(), Setting.getInstance(mCtx).getUserId(), testId, result);
                        }
                        System.out.println("+++++++2.2:提交成功");
                        // Local records are swapped for the server copies before the result screen
                        // opens.
                        manageSubmitPaper(data, tb);
                        startActivity(i);
                        finish();
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        });
    }

    private void manageSubmitPaper(Response<String> r, TikuUserExeriseBean tb) {
        try {
            // Flag 0 is treated as success. Any other flag leaves the local records untouched.
            YunduoApiResult<JsonObject> back = JsonUtil.json2Bean(r.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
            });
            if (back.getFlag() == 0) {
                final JsonObject data = back.getData();
                if (!CheckUtil.isEmpty(data)) {
                    TikuUserBatchNet tikuUserBatchTemp;
                    try {
                        // A batch record that fails to parse becomes null, and the exercise,
                        // topics and answers are still processed.
                        tikuUserBatchTemp = JsonUtil.json2Bean(data.getAsJsonObject("tikuUserBatch").toString(), TikuUserBatchNet.class);
                        if (CheckUtil.isNotEmpty(tikuUserBatchTemp)) {
                            // Each server record keeps the server id as its remote id. Its local
                            // id is cleared so the insert assigns a new key, and it is stored with
                            // isNet 1 and sync flag 0.
                            tikuUserBatchTemp.setRemoteId(tikuUserBatchTemp.getId().intValue());
                            tikuUserBatchTemp.setId(null);
                            tikuUserBatchTemp.setIsNet(1);
                            tikuUserBatchTemp.setSyncFlag(0);
                        }
                    } catch (Exception e2) {
                        tikuUserBatchTemp = null;
                    }
                    final TikuUserBatchNet tikuUserBatchCopy = tikuUserBatchTemp;
                    final TikuUserExerciseNet tikuUserExerciseCopy = JsonUtil.json2Bean(data.getAsJsonObject("tikuUserExercise").toString(), TikuUserExerciseNet.class);
                    if (CheckUtil.isNotEmpty(tikuUserExerciseCopy)) {
                        tikuUserExerciseCopy.setRemoteId(tikuUserExerciseCopy.getId().intValue());
                        tikuUserExerciseCopy.setId(null);
                        tikuUserExerciseCopy.setIsNet(1);
                        tikuUserExerciseCopy.setSyncFlag(0);
                    }
                    List<TikuUserBatchTopicNet> tbnetList = JsonUtil.json2List(data.getAsJsonArray("tikuUserBatchTopicList").toString(), new TypeToken<List<TikuUserBatchTopicNet>>() {
                    });
                    if (CheckUtil.isNotEmpty(tbnetList)) {
                        for (int i = 0; i < tbnetList.size(); i++) {
                            TikuUserBatchTopicNet tikuUserBatchTopicNet = tbnetList.get(i);
                            tikuUserBatchTopicNet.setRemoteId(tikuUserBatchTopicNet.getId().intValue());
                            tikuUserBatchTopicNet.setId(null);
                            tikuUserBatchTopicNet.setIsNet(1);
                            tikuUserBatchTopicNet.setSyncFlag(0);
                            tbnetList.set(i, tikuUserBatchTopicNet);
                        }
                    }

                    final List<TikuUserBatchTopicNet> tbnetListFinal = tbnetList;

                    List<TikuUserExerciseAnswerNet> teList = JsonUtil.json2List(data.getAsJsonArray("tikuUserExerciseAnswerList").toString(), new TypeToken<List<TikuUserExerciseAnswerNet>>() {
                    });
                    if (CheckUtil.isNotEmpty(teList)) {
                        for (int i = 0; i < teList.size(); i++) {
                            TikuUserExerciseAnswerNet tikuUserExerciseAnswerNet = teList.get(i);
                            tikuUserExerciseAnswerNet.setRemoteId(tikuUserExerciseAnswerNet.getId().intValue());
                            tikuUserExerciseAnswerNet.setId(null);
                            tikuUserExerciseAnswerNet.setIsNet(1);
                            tikuUserExerciseAnswerNet.setSyncFlag(0);
                            teList.set(i, tikuUserExerciseAnswerNet);
                        }
                    }
                    final List<TikuUserExerciseAnswerNet> teListCopy = teList;

                    // The four replacements and the test-history clear run in one transaction.
                    // Each sync call gets the server copy together with the uploaded local record
                    // from tb.
                    mDaoSession.runInTx(new Runnable() {
                        @Override
                        public void run() {
                            SqlUtil.syncUserBatchWithDelOld(mDaoSession, tikuUserBatchCopy, tb.getTikuUserBatch());
                            SqlUtil.syncUserExerciseWithDelOld(mDaoSession, tikuUserExerciseCopy, tb.getTikuUserExercise());
                            SqlUtil.syncUserBatchTopicWithDelOld(mDaoSession, tbnetListFinal, tb.getTikuUserBatchTopicList());
                            SqlUtil.syncUserExerciseAnswerWithDelOld(mDaoSession, teListCopy, tb.getTikuUserExerciseAnswerList());
                            SqlUtil.clearCourseAfterTestHis(mDaoSession, tb.getCourseAfterTestHis());
                        }
                    });
                    System.out.println("+++++++3:管理本地数据");
                }
            }
        } catch (Exception e) {
            // Any parse or database failure ends up here, and the only effect is resetting the
            // application-wide sync flag.
            YunApplation.isTikuSyning = false;
        }
    }

    /**
     * Message codes and the one-second tick. MSG_SUBMIT is handled by both handlers with different
     * meanings: the confirm dialog in mAutoHandler, and the guest redirect countdown in handler.
     */
    private final static int MSG_UPDATE_TIME = 10000;
    private final static int MSG_UPDATE_TIME_SPACE = 1000;
    private final static int MSG_SUBMIT = 100;

    /**
     * Seconds left in the auto-submit dialog. createnSubmitExamDialog resets it to 5.
     */
    int currentSubmitTime = AUTO_SUBMIT_TIME;

    /**
     * Handles the manual submit prompt and the auto-submit countdown. Only these two message codes
     * have an effect here.
     */
    WeakReferenceHandler mAutoHandler = new WeakReferenceHandler<TopicActivity>(this) {
        @Override
        protected void handleMessage(Message msg, TopicActivity activity) {
            switch (msg.what) {
                case MSG_SUBMIT:
                    //手动交卷
                    createnIquireExamDialog();
                    break;
                case MSG_UPDATE_TIME:
                    // One tick per second. At -1 the ticks are removed and the paper is submitted;
                    // otherwise the dialog text is updated and the next tick is queued.
                    currentSubmitTime -= 1;
                    if (currentSubmitTime < 0) {
                        mAutoHandler.removeMessages(MSG_UPDATE_TIME);
                        autoSumbmit();
                    } else {
                        refreshSubmitExamDialog();
                        mAutoHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, MSG_UPDATE_TIME_SPACE);
                    }
                    break;
            }
        }
    };

    private void createnIquireExamDialog() {
        // A screen that is closing gets no dialog, since the message may arrive after finish.
        if (isFinishing()) return;
        // The total is the shown topic count and the finished count is the number of stored
        // answers. For example, 12 of 20 produces the "only completed" prompt, while 20 of 20 asks
        // a plain confirmation.
        int all = topicIDList.size();
        long finished = SqlUtil.getUserExerciseAnswerNum(getDaoSession(), exerciseid, (int) Setting.getInstance(this).getUserId(), isNet, 0);
        System.out.println("交卷--总数：" + all);
        System.out.println("交卷--已经做：" + finished);
        String content;
        if (all <= finished) {
            content = "您已做完所有题目是否确认交卷";
        } else {
            content = "您只完成了" + all + "道试题中的" + finished + "道，\n确定交卷吗？";
        }
        // Only the right button submits, with the manual-submit comment. The left button just
        // closes the dialog.
        new ExamDialog(this).setGreenTitle("交卷").setContent(content).setLeft("再检查一下").setRight("交卷").setRightClick(new ExamDialog.RightClick() {
            @Override
            public void clickRight(ExamDialog d) {
                d.dismiss();
                handExam("手动交卷");
            }
        }).show();
    }

    private void createnSubmitExamDialog() {
        // Runs when the countdown timer ends. The page on screen is saved first so its answer is
        // included in the score.
        toGetTopicAnswer(false);
        // The dialog is built once and reused. It cannot be cancelled and ignores background taps,
        // so it closes only by submitting.
        if (CheckUtil.isEmpty(mAutoSubmitDialog)) {
            mAutoSubmitDialog = new ExamDialog(this).setGreenTitle("交卷").setSingleButton().setButtonClick(new ExamDialog.ButtonClick() {
                @Override
                public void confirm(ExamDialog d) {
                    autoSumbmit();
                }
            });
            mAutoSubmitDialog.setCancelable(false);
            mAutoSubmitDialog.clearBgClick();
        }
        // Old ticks are cleared before the counter is reset, so calling this twice does not run
        // two countdowns.
        mAutoHandler.removeMessages(MSG_UPDATE_TIME);
        currentSubmitTime = AUTO_SUBMIT_TIME;
        refreshSubmitExamDialog();
        mAutoSubmitDialog.show();
        mAutoHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, MSG_UPDATE_TIME_SPACE);
        EventBus.getDefault().post(new AutoSubmitTopicEvent());
    }

    private void refreshSubmitExamDialog() {
        String time = "" + currentSubmitTime;
        String content = time + "秒后将自动交卷";
        // Shows the remaining seconds. It is called once before show() and then on each tick.
        mAutoSubmitDialog.setContent(content);
    }

    private void autoSumbmit() {
        // Can be reached both from the dialog button and from the counter passing 0. Removing the
        // ticks first stops the other path from submitting again.
        mAutoHandler.removeMessages(MSG_UPDATE_TIME);
        EventBus.getDefault().post(new AutoSubmitTopicEvent());
        mAutoSubmitDialog.dismiss();
        handExam("自动交卷");
    }

    private void createPauseExamDialog() {
        if (isFinishing()) return;
        ExamDialog d = new ExamDialog(this).setGreenTitle("暂停").setContent("做题累了，休息一下吧").setSingleButtonTilte("继续做题");
        // Closing the pause dialog restarts the timer through initTimer. That method reloads the
        // exercise, so it starts from the use time saved in timeClick.
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                initTimer();
            }
        });
        d.show();
    }

    private void createWongExamDialog() {
        if (isFinishing()) return;
        // Offered after a correct answer. "是" moves to the next page through nextTopic, and "否"
        // only closes the dialog.
        ExamDialog d = new ExamDialog(this).setContent("回答正确，是否跳转到下一题").setLeft("是").setLeftClick(new ExamDialog.LeftClick() {
            @Override
            public void clickLeft(ExamDialog d) {
                d.dismiss();
                nextTopic();
            }
        }).setRight("否").setRightClick(new ExamDialog.RightClick() {
            @Override
            public void clickRight(ExamDialog d) {
                d.dismiss();
            }
        });
        d.show();
    }

    /**
     * 处理回答结果
     *
     * @param right 是否回答正确
     */
    public void handleWongWithUserAnser(boolean right) {
        // Called with the result of an answer check. A correct answer opens the next-topic dialog,
        // and a wrong one shows a toast.
        if (right) {
            createWongExamDialog();
        } else {
            ToastUtil.showStringToast(this, "回答错误");
        }
    }

    private final static int MSG_CHANGE_PAGE_VALIDE = 1002;
    /**
     * Seconds left before the guest is sent to login. toGetTopicAnswer sets it to 4.
     */
    private int remainTime = 0;
    /**
     * Handles the guest redirect countdown and the bounce back after a blocked page change.
     */
    WeakReferenceHandler<TopicActivity> handler = new WeakReferenceHandler<TopicActivity>(this) {
        @Override
        protected void handleMessage(Message msg, TopicActivity activity) {
            switch (msg.what) {
                case MSG_SUBMIT:
                    // The first message arrives at once. Starting from 4, it shows 3, 2 and 1 a
                    // second apart, and the next step reaches 0 and opens login, about three
                    // seconds after the dialog appears.
                    remainTime -= 1;
                    if (remainTime < 1) {
                        toLoginPage();
                    } else {
                        mUpdateDialog.setText("提示", "注册/登录后可继续做题，" + remainTime + "秒后跳转");
                        handler.sendEmptyMessageDelayed(MSG_SUBMIT, MSG_UPDATE_TIME_SPACE);
                    }

                    break;
                case MSG_CHANGE_PAGE_VALIDE:
                    // Returns to the page the guest tried to leave. The copy is cleared only after
                    // the scroll, so whatever onPageSelected stores during that scroll is
                    // overwritten with -1.
                    if (mProgressCountCopy >= 0) {
                        scrollViewpager(mProgressCountCopy);
                        mProgressCountCopy = -1;
                    }

                    break;
            }
        }
    };

    private View.OnClickListener updateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The prompt's button skips the countdown and opens login at once.
            toLoginPage();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        // Views must be bound before initToolBar and initData touch them.
        ButterKnife.bind(this);
        initToolBar();
        initData();
        // Posted once the data load has been started.
        EventBus.getDefault().post(new TopicBackEvent());
    }

    @Override
    protected void createComponent() {
        // Injects mNetManager and mDaoSession. Both are used as soon as initData runs.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initToolBar() {


        // The back and menu icons are tinted to the title colour.
        Drawable left = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws with the drawable's bounds, so the bounds are set to the
        // intrinsic minimum size first.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        Drawable right = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.round_dot), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        mBack.setCompoundDrawables(left, null, null, null);
        mMenu.setCompoundDrawables(null, null, right, null);
        // Converts 3 dp to pixels with the screen density.
        mTitle.setCompoundDrawablePadding((int) (3 * getResources().getDisplayMetrics().density));
        mTitle.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));

        Drawable thumb = DrawableUtils.tintDrawableWithDefault(CommonUtil.getDrawable(R.mipmap.progress_round_dot), ColorStateList.valueOf(CommonUtil.getColor(R.color.blue)));

        // The thumb is tinted blue through the helper's default variant.
        mSeekBar.setThumb(thumb);    //为进度条滑块设置自定义的Drawable


    }

    private void initData() {
        try {
            // Any failure reading the config row, such as an empty table, keeps the default limit
            // of 10.
            nologinTopicNum = mDaoSession.getTikuTopicConfigDao().loadAll().get(0).getNologinTopicNum();
        } catch (Exception e) {
        }

        // Missing extras fall back to the given defaults, for example mode 0 and isNet 0.
        Bundle bundle = getIntent().getExtras();
        title = BundleUtil.getStringFormBundle(bundle, KEY_TITLE_NAME);
        course_title_name = BundleUtil.getStringFormBundle(bundle, KEY_COURSE_TITLE_NAME);
        course_test_passmark = BundleUtil.getDoubleFormBundle(bundle, KEY_COURSE_TEST_PASSMARK, 0D);
        testId = BundleUtil.getLongFormBundle(bundle, KEY_COURSE_TEST_ID, 0L);
        mMode = BundleUtil.getIntFormBundle(bundle, KEY_MODE, 0);
        mChapterMode = BundleUtil.getIntFormBundle(bundle, KEY_CHAPTERMODE, 0);
        batchid = BundleUtil.getIntFormBundle(bundle, KEY_BATCHID);
        exerciseid = BundleUtil.getIntFormBundle(bundle, KEY_EXERCISEID);
        isNet = BundleUtil.getIntFormBundle(bundle, KEY_BATCHID_ISNET, 0);
        mSubjectId = BundleUtil.getIntFormBundle(bundle, KEY_SUBJECT_ID);
        mTikuId = BundleUtil.getIntFormBundle(bundle, KEY_TIKU_ID);
        exerciseType = BundleUtil.getStringFormBundle(bundle, KEY_EXERCISE_TYPE);
        getNetData();
    }

    /**
     * 获取网络数据
     */
    private void getNetData() {
        // Mode 3 fetches last answers for collected topics. Network data in modes 0 and 1 syncs
        // the last exercise, and every other case builds the view at once. All three paths end in
        // initView.
        if (mMode == 3) {
            queryLastAnswer();
        } else {
            if (isNet == 1 && (mMode == 0 || mMode == 1)) {
                synNetUserRecord(exerciseid);
            } else {
                initView();
            }
        }
    }

    /**
     * 获取收藏试题答题记录
     */
    private void queryLastAnswer() {
        // Asks the server only for collected topics that have no local answer. When every one has
        // an answer, the view is built at once.
        List<Integer> collectTopicIndexList = SqlUtil.topicCollectList(getYunduoSubjectDaoSession(), getDaoSession(), (int) Setting.getInstance(mCtx).getUserId(), mSubjectId);
        JsonArray topicIdList = new JsonArray();
        for (int topicId : collectTopicIndexList) {
            if (CheckUtil.isEmpty(SqlUtil.getUserExerciseAnswerByCollect(getDaoSession(), exerciseid, topicId, (int) Setting.getInstance(this).getUserId())))
                topicIdList.add(topicId);
        }

        if (topicIdList.size() <= 0) {
            initView();
            return;
        }

        JsonObject listData = BasicBean.newInstance(this);
        listData.addProperty("token", Setting.getInstance(this).getToken());
        listData.addProperty("userId", Setting.getInstance(this).getUserId());
        listData.add("topicIdList", topicIdList);

        mNetManager.getApiData("tiku/queryLastAnswer", listData).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {

            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                YunduoApiResult<JsonArray> back = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<JsonArray>>() {
                });
                // A non-zero flag skips storing and still builds the view.
                if (back.getFlag() != 0) {
                    initView();
                    return;
                }
                JsonArray exerciseAnswerArray = back.getData();
                List<TikuUserExerciseAnswerNet> tikuUserExerciseAnswerNetList = JsonUtil.json2List(exerciseAnswerArray.toString(), new TypeToken<List<TikuUserExerciseAnswerNet>>() {
                });
                if (CheckUtil.isNotEmpty(tikuUserExerciseAnswerNetList)) {
                    for (int i = 0; i < tikuUserExerciseAnswerNetList.size(); i++) {
                        TikuUserExerciseAnswerNet tikuUserExerciseAnswerNet = tikuUserExerciseAnswerNetList.get(i);
                        // Each record is remapped the same way as after submission: server id to
                        // remote id, local id cleared, isNet 1 and sync flag 0.
                        tikuUserExerciseAnswerNet.setRemoteId(tikuUserExerciseAnswerNet.getId().intValue());
                        tikuUserExerciseAnswerNet.setId(null);
                        tikuUserExerciseAnswerNet.setIsNet(1);
                        tikuUserExerciseAnswerNet.setSyncFlag(0);
                        tikuUserExerciseAnswerNetList.set(i, tikuUserExerciseAnswerNet);
                    }
                    SqlUtil.addUserExerciseAnswerForCollect(getDaoSession(), tikuUserExerciseAnswerNetList);
                }
                initView();
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                // A network error still builds the view, so the screen never stays blank waiting
                // for data.
                initView();
            }

        });
    }


    private void synNetUserRecord(final int pid) {
        // When batch topics for this exercise already exist locally, the server is not asked and
        // the local data is used.
        long c2 = SqlUtil.getUserBatchTopicNum(getDaoSession(), pid, 0);
        if (c2 > 0) {
            initView();
            return;
        }

        JsonObject listData = BasicBean.newInstance(this);
        listData.addProperty("token", Setting.getInstance(this).getToken());
        listData.addProperty("userId", Setting.getInstance(this).getUserId());
        // pageSize 1 asks for one record, and only element 0 of the reply is read.
        listData.addProperty("pageSize", 1);
        listData.addProperty("thumb", 1);
        listData.addProperty("id", pid);
        mNetManager.getApiData("tiku/queryLastExercise", listData, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                YunduoApiResult<JsonArray> back = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<JsonArray>>() {
                });
                if (back.getFlag() != 0) {
                    initView();
                    return;
                }
                JsonArray userExerciseArray = back.getData();
                if (CheckUtil.isNotEmpty(userExerciseArray) && userExerciseArray.size() > 0) {
                    JsonObject userExerciseObject = userExerciseArray.get(0).getAsJsonObject();
                    // In exam mode a record that the server reports as finished is marked locally,
                    // a toast is shown, and finish() is called.
                    if (mMode == 0) {
                        TikuUserExerciseNet tikuUserExerciseNetTemp = JsonUtil.json2Bean(userExerciseObject.getAsJsonObject("tikuUserExercise").toString(), TikuUserExerciseNet.class);
                        if (CheckUtil.isNotEmpty(tikuUserExerciseNetTemp)) {
                            tikuUserExerciseNetTemp.setRemoteId(tikuUserExerciseNetTemp.getId().intValue());
                            tikuUserExerciseNetTemp.setId(null);
                            tikuUserExerciseNetTemp.setIsNet(1);
                            tikuUserExerciseNetTemp.setSyncFlag(0);
                            if (ExerciseStatusEnum.EXERCISE_STATUS_FINISH.getName().equals(tikuUserExerciseNetTemp.getStatus())) {
                                SqlUtil.updateUserExercise(mDaoSession, (int) Setting.getInstance(mCtx).getUserId(), batchid, isNet);
                                ToastUtil.showStringToast(mCtx,"该试题已经交卷");
                                finish();
                            }
                        }
                    }
                    List<TikuUserBatchTopicNet> tbnetList = JsonUtil.json2List(userExerciseObject.getAsJsonArray("tikuUserBatchTopicList").toString(), new TypeToken<List<TikuUserBatchTopicNet>>() {
                    });
                    if (CheckUtil.isNotEmpty(tbnetList)) {
                        for (int i = 0; i < tbnetList.size(); i++) {
                            TikuUserBatchTopicNet tikuUserBatchTopicNet = tbnetList.get(i);
                            tikuUserBatchTopicNet.setRemoteId(tikuUserBatchTopicNet.getId().intValue());
                            tikuUserBatchTopicNet.setId(null);
                            tikuUserBatchTopicNet.setIsNet(1);
                            tikuUserBatchTopicNet.setSyncFlag(0);
                            tbnetList.set(i, tikuUserBatchTopicNet);
                        }
                    }

                    final List<TikuUserBatchTopicNet> tbnetListCopy = tbnetList;

                    List<TikuUserExerciseAnswerNet> teList = JsonUtil.json2List(userExerciseObject.getAsJsonArray("tikuUserExerciseAnswerList").toString(), new TypeToken<List<TikuUserExerciseAnswerNet>>() {
                    });
                    if (CheckUtil.isNotEmpty(teList)) {
                        for (int i = 0; i < teList.size(); i++) {
                            TikuUserExerciseAnswerNet tikuUserExerciseAnswerNet = teList.get(i);
                            tikuUserExerciseAnswerNet.setRemoteId(tikuUserExerciseAnswerNet.getId().intValue());
                            tikuUserExerciseAnswerNet.setId(null);
                            tikuUserExerciseAnswerNet.setIsNet(1);
                            tikuUserExerciseAnswerNet.setSyncFlag(0);
                            teList.set(i, tikuUserExerciseAnswerNet);
                        }
                    }
                    final List<TikuUserExerciseAnswerNet> teListCopy = teList;
                    // Batch topics and answers are inserted in one transaction before initView
                    // reads them.
                    mDaoSession.runInTx(new Runnable() {
                        @Override
                        public void run() {
                            SqlUtil.addUserBatchTopic(getDaoSession(), tbnetListCopy);
                            SqlUtil.addUserExerciseAnswer(getDaoSession(), teListCopy);
                        }
                    });
                }
                initView();
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                initView();
            }
        });
    }

    private void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        li_content.setVisibility(View.GONE);
        mMenu.setVisibility(View.GONE);
    }

    private void hideEmpty() {
        emptyView.setVisibility(View.GONE);
        li_content.setVisibility(View.VISIBLE);
        mMenu.setVisibility(View.VISIBLE);
    }

    private void initView() {
        // The login prompt is created before anything that may call toGetTopicAnswer.
        mUpdateDialog = new ConfirmDialog(this);
        mUpdateDialog.setOnlyOnclick(updateListener);

        mTitle.setText(title);
        // The tabs are set first, then the timer, then fillData, so an empty list still shows the
        // correct bottom bar.
        initTab();
        initTimer();
        fillData();
        // With no topics the method returns before the adapter exists, so mTopicAdapter stays null
        // and the menu is hidden.
        if (CheckUtil.isEmpty(tikuTopicList)) {
            showEmpty();
            return;
        } else {
            hideEmpty();
        }

        mTopicViewPager.addOnPageChangeListener(mViewPagerScroolled);
        // Keeps two pages on each side of the current one alive in the pager.
        mTopicViewPager.setOffscreenPageLimit(2);
        mTopicAdapter = new TopicFragmentStatePagerAdapter(getSupportFragmentManager(), this, tikuTopicList);
        mTopicViewPager.setAdapter(mTopicAdapter);

        // The total and the seek bar follow the list size. For example, 10 topics give indices 0
        // to 9 and a maximum of 9.
        mTotalCount = tikuTopicList.size();
        mProgressCount = 0;
        mSeekBar.setMax(mTotalCount - 1);
        initProgress(mProgressCount);

        // The dialog callback acts on the page on screen. Modes 1 to 3 toggle a collection entry,
        // and mode 0 toggles a marker for this exercise, with isCollect as the new state in both
        // cases.
        mTopicDialog = new TopicDialog(this, mMode, new TopicDialog.TopicDialogListener() {
            @Override
            public void changeCollectState(int mode, boolean isCollect) {
                switch (mode) {

                    //收藏
                    case 1:
                    case 2:
                    case 3:
                        TopicFragment topicFragment = mTopicAdapter.getItemFragment(mProgressCount);
                        SqlUtil.collectTopicWithParame(mCtx, getDaoSession(), mTikuId, mSubjectId, topicFragment.getTopic_id(), topicFragment.getTopicType(), (int) Setting.getInstance(mCtx).getUserId(), isCollect);
                        break;

                    //标记
                    case 0:
                        TopicFragment topicMakerFragment = mTopicAdapter.getItemFragment(mProgressCount);
                        SqlUtil.markerTopic(mCtx, getDaoSession(), exerciseid, mTikuId, mSubjectId, topicMakerFragment.getTopic_id(), (int) Setting.getInstance(mCtx).getUserId(), isCollect, isNet);
                        break;

                }
            }

            @Override
            public void changeTextSize(int textSize) {
                // The new size is kept so pages created later use it too.
                webTextSize = textSize;
                mTopicAdapter.changeTextSize(webTextSize);
            }
        });

        // Disabled so the bar only reflects progress and cannot be dragged.
        mSeekBar.setEnabled(false);

    }

    private void initTab() {
        switch (mMode) {
            case 1:
                // Modes 0 and 1 label the card button as answer card, and modes 2 and 3 label it
                // as topic types. The timer appears only in mode 0, and a submit-style button
                // appears in modes 0 and 2.
                Drawable d = getResources().getDrawable(R.mipmap.tika);
                topic_answer_card.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                topic_answer_card.setText(R.string.topic_code);
                li_time.setVisibility(View.GONE);
                hand_exam.setVisibility(View.GONE);
                break;
            case 3:

                Drawable d2 = getResources().getDrawable(R.mipmap.topic_tixing);
                topic_answer_card.setCompoundDrawablesWithIntrinsicBounds(null, d2, null, null);
                topic_answer_card.setText(R.string.topic_type);
                li_time.setVisibility(View.GONE);
                hand_exam.setVisibility(View.GONE);

                break;
            case 0:
                Drawable d3 = getResources().getDrawable(R.mipmap.tika);
                topic_answer_card.setCompoundDrawablesWithIntrinsicBounds(null, d3, null, null);
                topic_answer_card.setText(R.string.topic_code);
                li_time.setVisibility(View.VISIBLE);
                hand_exam.setVisibility(View.VISIBLE);
                hand_exam.setText(R.string.submit_paper);
                break;
            case 2:

                Drawable d4 = getResources().getDrawable(R.mipmap.topic_tixing);
                topic_answer_card.setCompoundDrawablesWithIntrinsicBounds(null, d4, null, null);
                topic_answer_card.setText(R.string.topic_type);
                li_time.setVisibility(View.GONE);
                hand_exam.setVisibility(View.VISIBLE);
                hand_exam.setText(R.string.vote_commit);

                break;
        }
    }

    /**
     * Picks topic ids by mode and chapter mode and loads each topic from the subject database.
     * Chapter mode 2 builds a shuffled, type-grouped paper, and every other case keeps the lookup
     * order and then sorts with SqlUtil. Finally topicIDList is rebuilt to match the shown list.
     */
    private ArrayList<Fragment> fillData() {

        System.out.println("=====查询试题===start===");
        System.out.println("mMode0:"+mMode);
        System.out.println("mChapterMode2:"+mChapterMode);

        //获取本章试题
        if (mMode == 0 || mMode == 1) {
            // Batch-based chapter modes read ids from the user's batch topics, and chapter modes 2
            // and 6 read them from the paper.
            if (mChapterMode == 0 || mChapterMode == 4 || mChapterMode == 1 || mChapterMode == 5) {
                List<TikuUserBatchTopicNet> mBatchTopicList = SqlUtil.getBatchTopicNetByBatchIdExclusion(mDaoSession, getYunduoSubjectDaoSession(), batchid, isNet);
                if (CheckUtil.isNotEmpty(mBatchTopicList)) {
                    for (int i = 0; i < mBatchTopicList.size(); i++) {
                        TikuUserBatchTopicNet userBatchTopicNet = mBatchTopicList.get(i);
                        topicIDList.add(userBatchTopicNet.getTopicId());
                    }
                }
            } else if (mChapterMode == 2 || mChapterMode == 6) {
                topicIDList = SqlUtil.getBatchTopicNetByPaperId(getYunduoSubjectDaoSession(), batchid);
            }
        } else if (mMode == 3) {
            topicIDList = SqlUtil.topicCollectList(getYunduoSubjectDaoSession(), getDaoSession(), (int) Setting.getInstance(mCtx).getUserId(), mSubjectId);
        } else if (mMode == 2) {
            topicIDList = SqlUtil.topicWrongList(getYunduoSubjectDaoSession(), getDaoSession(), (int) Setting.getInstance(mCtx).getUserId(), mSubjectId);
        }

        // Cleared here so a repeated call does not append to an earlier list.
        tikuTopicList.clear();

        if (mChapterMode == 2) {//按题型分组打乱，已做的题排在前面
            // Per-type counts come from the paper, and a null count is read as 0, which means no
            // limit below.
            TikuPaper tikuPaper = SqlUtil.getTikuPaperById(getYunduoSubjectDaoSession(), batchid);
            //拆分结构数量
            Integer radio_num = tikuPaper.getRadio_num() != null ? tikuPaper.getRadio_num() : 0;  //单选题题数
            Integer multiple_num = tikuPaper.getMultiple_num() != null ? tikuPaper.getMultiple_num() : 0;   //多选题题数
            Integer undefined_num = tikuPaper.getUndefined_num() != null ? tikuPaper.getUndefined_num() : 0; //不定项选择题题数
            Integer tof_num = tikuPaper.getTof_num() != null ? tikuPaper.getTof_num() : 0; //判断题题数
            Integer filling_num = tikuPaper.getFilling_num() != null ? tikuPaper.getFilling_num() : 0;    //填空题题数
            Integer answer_num = tikuPaper.getAnswer_num() != null ? tikuPaper.getAnswer_num() : 0; //问答题题数
            Integer case_num = tikuPaper.getCase_num() != null ? tikuPaper.getCase_num() : 0;   //案例分析题题数

            List<Integer> finishedTopics = new ArrayList<>();
            // Answered topic ids come from the network answer table, with a fallback to the local
            // answer table when that table has no rows for this exercise.
            List<TikuUserExerciseAnswerNet> tikuUserExerciseAnswerNetList = mDaoSession.getTikuUserExerciseAnswerNetDao().queryBuilder().where(TikuUserExerciseAnswerNetDao.Properties.UserExerciseId.eq(exerciseid), TikuUserExerciseAnswerNetDao.Properties.UserId.eq((int) Setting.getInstance(this).getUserId())).list();
            if (CheckUtil.isEmpty(tikuUserExerciseAnswerNetList)) {
                List<TikuUserExerciseAnswer> tikuUserExerciseAnswerList = mDaoSession.getTikuUserExerciseAnswerDao().queryBuilder().where(TikuUserExerciseAnswerDao.Properties.UserExerciseId.eq(exerciseid), TikuUserExerciseAnswerDao.Properties.UserId.eq((int) Setting.getInstance(this).getUserId())).list();
                System.out.println("=====已经做题的个数:" + tikuUserExerciseAnswerList.size());
                for (TikuUserExerciseAnswer tikuUserExerciseAnswer : tikuUserExerciseAnswerList) {
                    finishedTopics.add(tikuUserExerciseAnswer.getTopicId());
                }
            } else {
                System.out.println("=====已经做题的个数:" + tikuUserExerciseAnswerNetList.size());
                for (TikuUserExerciseAnswerNet tikuUserExerciseAnswerNet : tikuUserExerciseAnswerNetList) {
                    finishedTopics.add(tikuUserExerciseAnswerNet.getTopicId());
                }
            }

            List<TikuTopic> RADIOList = new ArrayList<>();
            List<TikuTopic> MULTIPLEList = new ArrayList<>();
            List<TikuTopic> UNDEFINEDList = new ArrayList<>();
            List<TikuTopic> TOFList = new ArrayList<>();
            List<TikuTopic> FILLINGList = new ArrayList<>();
            List<TikuTopic> ANSWERList = new ArrayList<>();
            List<TikuTopic> CASEList = new ArrayList<>();

            // Each id is looked up and put into one bucket by type value 1 to 7. Topics not found
            // or of another type are left out.
            for (int i = 0; i < topicIDList.size(); i++) {
                List<TikuTopic> tikuTopics = getYunduoSubjectDaoSession().getTikuTopicDao().queryBuilder().where(TikuTopicDao.Properties.Remote_id.eq(topicIDList.get(i))).limit(1).list();
                if (CheckUtil.isNotEmpty(tikuTopics)) {
                    TikuTopic topic = tikuTopics.get(0);
                    switch (TopicType.getTypeValue(topic.getTopic_type())) {
                        case 1://单选
                            RADIOList.add(topic);
                            break;
                        case 2://多选
                            MULTIPLEList.add(topic);
                            break;
                        case 3://不定项
                            UNDEFINEDList.add(topic);
                            break;
                        case 4://判断
                            TOFList.add(topic);
                            break;
                        case 5://填空
                            FILLINGList.add(topic);
                            break;
                        case 6://简答
                            ANSWERList.add(topic);
                            break;
                        case 7://案例
                            CASEList.add(topic);
                            break;
                    }
                }

            }

            // Each type is shuffled on its own, so types keep their fixed order and only the order
            // inside a type changes.
            Collections.shuffle(RADIOList);
            Collections.shuffle(MULTIPLEList);
            Collections.shuffle(UNDEFINEDList);
            Collections.shuffle(TOFList);
            Collections.shuffle(FILLINGList);
            Collections.shuffle(ANSWERList);
            Collections.shuffle(CASEList);

            //重新排序
            int radioDone = 0;
            // Earlier answered topics are swapped to the front after the shuffle. radioDone counts
            // them, so slots 0..radioDone-1 hold answered topics in their shuffled order. The later
            // subList cut therefore keeps them on resume.
            for (int i = 0; i < RADIOList.size(); i++) {
                // Example: shuffled [A, B, C, D] with B and D answered. swap(1, 0) gives [B, A, C,
                // D], and swap(3, 1) gives [B, D, C, A].
                if (finishedTopics.contains(RADIOList.get(i).getRemote_id())) {
                    Collections.swap(RADIOList, i, radioDone);
                    radioDone++;
                    System.out.println("=====RADIOList+1");
                }
            }
            // The same front-packing is applied to each remaining type.
            int multipleDone = 0;
            for (int i = 0; i < MULTIPLEList.size(); i++) {
                if (finishedTopics.contains(MULTIPLEList.get(i).getRemote_id())) {
                    Collections.swap(MULTIPLEList, i, multipleDone);
                    multipleDone++;
                    System.out.println("=====MULTIPLEList+1");
                }
            }
            int undefinedDone = 0;
            for (int i = 0; i < UNDEFINEDList.size(); i++) {
                if (finishedTopics.contains(UNDEFINEDList.get(i).getRemote_id())) {
                    Collections.swap(UNDEFINEDList, i, undefinedDone);
                    undefinedDone++;
                    System.out.println("=====UNDEFINEDList+1");
                }
            }
            int tofDone = 0;
            System.out.println(TOFList);
            for (int i = 0; i < TOFList.size(); i++) {
                TikuTopic topic = TOFList.get(i);
                if (finishedTopics.contains(topic.getRemote_id())) {
                    Collections.swap(TOFList, i, tofDone);
                    tofDone++;
                    System.out.println(topic);
                }
            }
            System.out.println(TOFList);
            int fillingDone = 0;
            for (int i = 0; i < FILLINGList.size(); i++) {
                if (finishedTopics.contains(FILLINGList.get(i).getRemote_id())) {
                    Collections.swap(FILLINGList, i, fillingDone);
                    fillingDone++;
                    System.out.println("=====FILLINGList+1");
                }
            }
            int answerDone = 0;
            for (int i = 0; i < ANSWERList.size(); i++) {
                if (finishedTopics.contains(ANSWERList.get(i).getRemote_id())) {
                    Collections.swap(ANSWERList, i, answerDone);
                    answerDone++;
                    System.out.println("=====ANSWERList+1");
                }
            }
            int caseDone = 0;
            for (int i = 0; i < CASEList.size(); i++) {
                if (finishedTopics.contains(CASEList.get(i).getRemote_id())) {
                    Collections.swap(CASEList, i, caseDone);
                    caseDone++;
                    System.out.println("=====CASEList+1");
                }
            }

            System.out.println("=====radio_num:" + radio_num + "-" + RADIOList.size());
            System.out.println("=====multiple_num:" + multiple_num + "-" + MULTIPLEList.size());
            System.out.println("=====undefined_num:" + undefined_num + "-" + UNDEFINEDList.size());
            System.out.println("=====tof_num:" + tof_num + "-" + TOFList.size());
            System.out.println("=====filling_num:" + filling_num + "-" + FILLINGList.size());
            System.out.println("=====answer_num:" + answer_num + "-" + ANSWERList.size());
            System.out.println("=====case_num:" + case_num + "-" + CASEList.size());

            //判断在集合大小范围内
            RADIOList = radio_num > 0 && radio_num < RADIOList.size() ? RADIOList.subList(0, radio_num) : RADIOList;
            // A list is cut only when 0 < count < size. For example, a count of 5 with 12
            // candidates keeps the first 5, with answered topics first, while a count of 0 or one
            // at or above the size keeps all.
            MULTIPLEList = multiple_num > 0 && multiple_num < MULTIPLEList.size() ? MULTIPLEList.subList(0, multiple_num) : MULTIPLEList;
            UNDEFINEDList = undefined_num > 0 && undefined_num < UNDEFINEDList.size() ? UNDEFINEDList.subList(0, undefined_num) : UNDEFINEDList;
            TOFList = tof_num > 0 && tof_num < TOFList.size() ? TOFList.subList(0, tof_num) : TOFList;
            FILLINGList = filling_num > 0 && filling_num < FILLINGList.size() ? FILLINGList.subList(0, filling_num) : FILLINGList;
            ANSWERList = answer_num > 0 && answer_num < ANSWERList.size() ? ANSWERList.subList(0, answer_num) : ANSWERList;
            CASEList = case_num > 0 && case_num < CASEList.size() ? CASEList.subList(0, case_num) : CASEList;

            // Types are appended in a fixed order: single, multiple, indefinite, true/false,
            // filling, short answer, case.
            tikuTopicList.addAll(RADIOList);
            tikuTopicList.addAll(MULTIPLEList);
            tikuTopicList.addAll(UNDEFINEDList);
            tikuTopicList.addAll(TOFList);
            tikuTopicList.addAll(FILLINGList);
            tikuTopicList.addAll(ANSWERList);
            tikuTopicList.addAll(CASEList);
        } else {
            // Other modes keep every found topic, and the final order comes from
            // SqlUtil.sortTikuTopic.
            for (int i = 0; i < topicIDList.size(); i++) {
                List<TikuTopic> tikuTopics = getYunduoSubjectDaoSession().getTikuTopicDao().queryBuilder().where(TikuTopicDao.Properties.Remote_id.eq(topicIDList.get(i))).limit(1).list();
                if (CheckUtil.isNotEmpty(tikuTopics)) {
                    tikuTopicList.add(tikuTopics.get(0));
                }
            }
            SqlUtil.sortTikuTopic(tikuTopicList);
        }

        System.out.println("=====tikuTopicList.size：" + tikuTopicList.size());

        ArrayList<Fragment> fragmentList = new ArrayList<>();

        // topicIDList now mirrors tikuTopicList.
        topicIDList.clear();
        for (TikuTopic topic : tikuTopicList) {

            fragmentList.add(TopicFragment.newInstance(this, topic.getRemote_id(), mMode, mChapterMode, isNet, exerciseid));
            topicIDList.add(topic.getRemote_id());
        }
        System.out.println("=====查询试题===end===");
        return fragmentList;
    }


    /**
     * 考试模式启动计时器
     */
    private void initTimer() {

        // Only mode 0 uses the timer. When a countdown reaches zero, the auto-submit dialog opens.
        if (mMode == 0) {
            mExamTimer.setOnTimeReduceFinishListener(new MyChronometer.TimeReduceFinishListener() {
                @Override
                public void onTimeReduceFinish() {
                    createnSubmitExamDialog();
                }
            });

            // Reloads the exercise, so every start or resume picks up the use time saved so far. A
            // missing record shows the empty view and leaves the timer stopped.
            tikuUserExerciseNet = SqlUtil.getUserExerciseByExerciseID(getDaoSession(), (int) Setting.getInstance(mCtx).getUserId(), exerciseid, isNet);
            if (CheckUtil.isEmpty(tikuUserExerciseNet)) {
                showEmpty();
                ToastUtil.showStringToast(this, "数据有误");
                return;
            }

            //获取已经记录的时间
            int userTime = CheckUtil.isNotEmpty(tikuUserExerciseNet.getUseTime()) ? tikuUserExerciseNet.getUseTime() : 0;
            System.out.println("=======");
            System.out.println("userTime:" + tikuUserExerciseNet.getUseTime());
            System.out.println("mMode0:"+mMode);
            System.out.println("mChapterMode2:"+mChapterMode);
            System.out.println("=======");
            // Batch chapter modes count up from the stored time.
            if (mChapterMode == 0 || mChapterMode == 4 || mChapterMode == 1 || mChapterMode == 5) {
                mExamTimer.setTimerReduce(false);
                mExamTimer.startTimer(userTime);
            } else if (mChapterMode == 2 || mChapterMode == 6) {
                // Paper chapter modes count down from exam_time * 60 minus the stored time. For
                // example, 90 gives 5400, and 600 already used leaves 4800. Without a paper row
                // the timer is not started.
                TikuPaper paper = SqlUtil.getTikuPaperById(getYunduoSubjectDaoSession(), batchid);
                mExamTimer.setTimerReduce(true);
                if (CheckUtil.isNotEmpty(paper)) {
                    System.out.println("getExam_time:"+paper.getExam_time());
                    mExamTimer.startTimer(paper.getExam_time() * 60 - userTime);
                }
            }
        }
    }

    //跳转登陆页
    private void toLoginPage() {
        // Used by both the countdown end and the prompt button.
        ModeController.startLogin(mCtx);
    }

    public boolean toGetTopicAnswer(boolean doRightNoExam) {
        return toGetTopicAnswer(doRightNoExam, false);
    }

    /**
     * 默认收集当前试题，
     *
     * @param doRightNoExam 是否不论答题模式都收集
     * @param fromActivityDestory 是否在界面销毁时调用
     * @return 游客做题数超出限制时返回true
     */
    public boolean toGetTopicAnswer(boolean doRightNoExam, boolean fromActivityDestory) {
        // Saves the answer only in mode 0 or when the caller forces it. For a guest, once the
        // stored answer count reaches the limit (for example 10 of 10), the answer is not saved,
        // the prompt and countdown start if not already showing, and true is returned. The check
        // is skipped when called from onDestroy.
        if (doRightNoExam || mMode == 0) {
            if (Setting.getInstance(mCtx).isUnValidUser() && !fromActivityDestory) {//游客做题超出限制时弹登录框
                long dbTopicNum = SqlUtil.getNoLoginUserExerciseAnswerNum(mDaoSession, (int) Setting.getInstance(mCtx).getUserId());
                if (dbTopicNum >= nologinTopicNum) {
                    if (!mUpdateDialog.isShowing()) {
                        remainTime = 4;
                        mUpdateDialog.show();
                        handler.sendEmptyMessage(MSG_SUBMIT);
                    }
                    return true;
                }
            }
            // Asks the fragment at the current index to store its answer. mProgressCount must
            // still point at the page being left.
            TopicFragment topicFragment = mTopicAdapter.getItemFragment(mProgressCount);
            topicFragment.getAnswer();
        }
        return false;
    }

    private void initProgress(int progress) {
        // The text uses mProgressCount while the bar uses the argument, and callers pass
        // mProgressCount so they match. For example, index 4 of 10 shows 5/10.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("" + (mProgressCount + 1)).setForegroundColor(CommonUtil.getColor(R.color.blue))
                .append("/" + mTotalCount).setForegroundColor(getResources().getColor(R.color.gray_four));
        mProgressText.setText(spanUtils.create());
        mSeekBar.setProgress(progress);
    }

    public void writeResult(int index, String result) {
        mResult[index] = result;
    }

    private void scrollViewpager(final int position) {
        mTopicViewPager.setCurrentItem(position);
    }

    private ViewPager.OnPageChangeListener mViewPagerScroolled = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Runs before mProgressCount changes, so the answer saved is from the page being left.
            // When the guest limit blocks it, the old index is kept and a bounce back is scheduled
            // after 500 ms.
            if (toGetTopicAnswer(false)) {
                mProgressCountCopy = mProgressCount;
                handler.sendEmptyMessageDelayed(MSG_CHANGE_PAGE_VALIDE,500);
            }
            // The new index takes effect only after the save, and the progress display follows it.
            mProgressCount = position;
            initProgress(mProgressCount);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
