/*
 * Runs a timed in-video practice quiz. It fetches topics for the resourceId and cpId pair, shows
 * one topic per pager page, collects answers and posts a scored completion record. onCreate sets
 * up the toolbar and reads the ids from the intent. initView then starts the timer and calls
 * fillData, whose network callback fills the parallel topic and option lists, stores tub and
 * installs the adapter. Leaving a page asks it for its answer, and writeAnswer keeps answers in
 * userAnswers by topic id. The hand-in button, the back key and the answer card's submit result
 * all go through exam, then the confirm dialog, then handExam, which finishes the screen once the
 * server accepts the submission.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuTopicOption;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.WeakReferenceHandler;
import com.dravadex.yunduoketang.view.adapter.VideoTopicFragmentStatePagerAdapter;
import com.dravadex.yunduoketang.view.bean.AnswerCardBean;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.fragment.VideoTopicFragment;
import com.dravadex.yunduoketang.view.typeEnum.TopicType;
import com.dravadex.yunduoketang.view.widget.MyChronometer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 视频随堂练习
 */
public class VideoTopicActivity extends BaseActivity {
    /**
     * Shown in place of li_content when the fetch yields no topics; showEmpty and hideEmpty always
     * switch the two views together.
     */
    @BindView(R.id.my_favorite_empty)
    ImageView emptyView;

    @BindView(R.id.title)
    TextView mTitle;

    //答题卡
    @BindView(R.id.topic_answer_card)
    TextView topic_answer_card;

    //交卷
    @BindView(R.id.hand_exam)
    TextView hand_exam;
    //计时器
    @BindView(R.id.exam_timer)
    MyChronometer mExamTimer;

    @BindView(R.id.li_content)
    View li_content;

    @BindView(R.id.li_time)
    View li_time;

    /**
     * Stays null until a fetch returns at least one topic, which is why toGetTopicAnswer checks it
     * before use.
     */
    private VideoTopicFragmentStatePagerAdapter mTopicAdapter;
    /**
     * Kept parallel with tikuTopicOptionList: entry i of the option list holds the options of
     * topic i. fillData clears both lists together and appends to both in the same loop step.
     */
    List<TikuTopic> tikuTopicList = new ArrayList<>();
    List<List<TikuTopicOption>> tikuTopicOptionList = new ArrayList<>();
    /**
     * The user's answer of each topic, by topic id, as its page gives it back.
     */
    private Map<Integer, String> userAnswers = new HashMap<>();
    private ConfirmDialog mUpdateDialog;

    @BindView(R.id.topic_seek_bar)
    SeekBar mSeekBar;

    @BindView(R.id.last_topic)
    TextView last_topic;

    @BindView(R.id.next_topic)
    TextView next_topic;

    @BindView(R.id.topic_progress_text)
    TextView mProgressText;

    @BindView(R.id.topic_view_pager)
    com.dravadex.yunduoketang.view.widget.ViewPager mTopicViewPager;

    /**
     * Zero-based index of the visible page. Only onPageSelected and a successful fetch change it,
     * so it still names the page being left while toGetTopicAnswer runs.
     */
    private int mProgressCount = 0;
    /**
     * Topic count, set after a successful fetch and 0 before it.
     */
    private int mTotalCount = 0;

    /**
     * Read from the intent extras in initData and sent with both the fetch and the submit
     * requests.
     */
    private long resourceId;
    private long cpId;

    private NetManager mNetManager = new NetManager(YunApplation.context);

    /**
     * The "tub" object from the fetch response. handExam reads its id, categoryId and subjectId,
     * and stays null if no fetch has succeeded.
     */
    private JsonObject  tub;

    /**
     * Epoch milliseconds of the first timer start; 0 means the timer has not started yet.
     */
    private long startTime;


    /**
     * The only message mAutoHandler acts on; it opens the hand-in confirm dialog.
     */
    private static final int MSG_SUBMIT = 100;
    /**
     * 字号
     */
    int webTextSize = 16;

    public int getWebTextSize() {
        return webTextSize;
    }

    public void setWebTextSize(int webTextSize) {
        this.webTextSize = webTextSize;
    }

    /**
     * Keys by the topic's remote id, which is the key handExam looks up. A second answer for the
     * same topic replaces the first.
     */
    public void writeAnswer(int topicId, String answer) {
        userAnswers.put(topicId, answer);
    }

    /**
     * Asks the page at mProgressCount for its answer; callers call this before mProgressCount
     * changes.
     */
    private void toGetTopicAnswer() {
        // Looks up the page by index through the adapter rather than keeping its own list of
        // pages.
        VideoTopicFragment fragment = mTopicAdapter == null ? null : mTopicAdapter.getItemFragment(mProgressCount);
        if (fragment != null) {
            // Never a forced commit: the page stays in use, as the confirm dialog may go back to it.
            fragment.getAnswer(false);
        }
    }

    /**
     * Pausing stops the timer, and stopTimer's return value is handed to the dialog so the count
     * can resume from the same point.
     */
    @OnClick(R.id.exam_timer)
    void timeClick() {
        int lastTime = mExamTimer.stopTimer();
        createPauseExamDialog(lastTime);
    }

    /**
     * Receives the activity as a parameter in handleMessage and reacts only to MSG_SUBMIT; any
     * other message is ignored.
     */
    WeakReferenceHandler mAutoHandler = new WeakReferenceHandler<VideoTopicActivity>(this) {
        @Override
        protected void handleMessage(Message msg, VideoTopicActivity activity) {
            if (msg.what == MSG_SUBMIT) {
                createnIquireExamDialog();
            }
        }
    };

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @OnClick(R.id.last_topic)
    void lastTopic() {
        // At index 0 there is no earlier page, so only a notice appears. Otherwise the pager moves
        // back one page and its listener updates the progress.
        if (mProgressCount == 0 || mTotalCount == 1) {
            noticeError("前面木有题了!");
        } else {
            scrollViewpager(mProgressCount - 1);
        }
    }

    @OnClick(R.id.next_topic)
    void nextTopic() {
        // With 5 topics and mProgressCount 4, the check 4 + 1 == 5 holds, so the notice shows
        // instead of scrolling past the last page.
        if (mProgressCount + 1 == mTotalCount || mTotalCount == 1) {
            noticeError("后面木有题了!");
        } else {
            scrollViewpager(mProgressCount + 1);
        }
    }

    @OnClick(R.id.topic_answer_card)
    void showAnswerCard() {
        // Serialises the grouped card data to JSON for AnswerCardActivity in mode 1. Request code
        // 100 is what onActivityResult matches on the way back.
        TreeMap<String, AnswerCardBean> data = getTopicTreeMap();
        Intent intent = new Intent(this, AnswerCardActivity.class);
        intent.putExtra("key_data", JsonUtil.map2Json(data));
        intent.putExtra("KEY_mode", 1);
        startActivityForResult(intent, 100);
    }

    /**
     * 生成答题卡数据
     */
    private TreeMap<String, AnswerCardBean> getTopicTreeMap() {
        // Groups topics by type, using the type value as a string key. Any topic with a parent id
        // above 0 goes into the case group. Each topic appends one entry to its group's
        // correctList, positionList and markerList, so the three lists always have the same
        // length. For example, types A, B, A with mProgressCount 2 give group A positions [0, 2],
        // marked selected, and group B positions [1]. Because the keys are strings, the TreeMap
        // orders them lexically, so "10" sorts before "2".
        TreeMap<String, AnswerCardBean> data = new TreeMap<>();
            if (CheckUtil.isNotEmpty(tikuTopicList)) {
                for (int i = 0; i < tikuTopicList.size(); i++) {
                    TikuTopic questionBean = tikuTopicList.get(i);
                    TopicType topicType = TopicType.getTypeByName(questionBean.getTopic_type());
                    if (questionBean.getParent_id() > 0) { //存在父ID（母题）
                        topicType = TopicType.TOPIC_TYPE_CASE;
                    }
                    AnswerCardBean answerCardBean = data.get("" + topicType.value());
                    if (CheckUtil.isEmpty(answerCardBean)) {
                        answerCardBean = new AnswerCardBean();
                        // A group records the current page only when the group is first created,
                        // and every group gets the same value.
                        answerCardBean.setCurrentPosition(mProgressCount);
                        answerCardBean.setTopicType(topicType);
                    }

                    List<TikuUserExerciseAnswerNet> correctList = answerCardBean.getCorrectList();
                    if (CheckUtil.isEmpty(correctList)) {
                        correctList = new ArrayList<>();
                    }
                    // No scored answers exist while the quiz is in progress, so only a null
                    // placeholder is added to keep the list length equal to the topic count.
                    correctList.add(null);
                    answerCardBean.setCorrectList(correctList);

                    List<Integer> list = answerCardBean.getPositionList();
                    if (CheckUtil.isEmpty(list)) {
                        list = new ArrayList<>();
                    }
                    list.add(i);
                    answerCardBean.setPositionList(list);

                    // Marks the whole group as selected, not a single entry, when it contains the
                    // current page.
                    if (i == mProgressCount) {
                        answerCardBean.setSelected(true);
                    }
                    List<Boolean> markerList = answerCardBean.getMarkerList();
                    if (CheckUtil.isEmpty(markerList)) {
                        markerList = new ArrayList<>();
                    }
                    markerList.add(false);
                    answerCardBean.setMarkerList(markerList);

                    // Written back on every pass, so a newly created group is stored the first
                    // time it is seen.
                    data.put(topicType.value() + "", answerCardBean);
                }
            }
            return data;
    }

    private ViewPager.OnPageChangeListener mViewPagerScroolled = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {  //划过去后的页码
            // The answer comes from the page being left, before mProgressCount moves on.
            toGetTopicAnswer();
            // Set only after the answer request, so the page being left is still the one asked;
            // initProgress then redraws the counter and the seek bar.
            mProgressCount = position;
            initProgress(mProgressCount);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 答题卡跳转返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_TO_TOPIC carries a page index, defaulting to 0, that the pager jumps to.
        // RESULT_SUBMIT runs the same hand-in path as the button.
        if (requestCode == 100
                && resultCode == AnswerCardActivity.RESULT_TO_TOPIC) {
            int progress = data.getIntExtra("KEY_RESULT_TO_TOPIC", 0);
            mTopicViewPager.setCurrentItem(progress);
        } else if (requestCode == 100
                && resultCode == AnswerCardActivity.RESULT_SUBMIT) {
            exam();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick(R.id.hand_exam)
    public void exam() {
        toGetTopicAnswer();
        mAutoHandler.sendEmptyMessageDelayed(MSG_SUBMIT, 400);
    }



    /**
     * 底部交卷
     */
    void handExam() {

        // Stops the count before anything else, so the value sent as useTime is the time up to
        // submission.
        int usedTime = mExamTimer.stopTimer();
        // Needs tub from a successful topic fetch; its id is used both as batchId and as
        // exerciseId. Without it there is nothing to hand in, so the screen just closes.
        if (tub == null) {
            finish();
            return;
        }
        // Each of these fields must be present in tub, because getAsInt is called on each one
        // directly.
        int batchId = tub.get("id").getAsInt();
        int categoryId = tub.get("categoryId").getAsInt();
        int subjectId = tub.get("subjectId").getAsInt();

        JsonArray batchTopics = new JsonArray();
        JsonArray exerciseAnswers = new JsonArray();

        JsonObject resultObject = new JsonObject();
        int correctTopic = 0;
        // Builds two entries per topic, one for the batch order and one for the answer. Scoring is
        // exact String.equals against the stored answer, so "ab" against "AB" scores 0. A topic
        // with no stored answer is sent as an empty string.
        for (int i = 0; i < tikuTopicList.size(); i++) {
            TikuTopic tikuTopic = tikuTopicList.get(i);
            JsonObject object = new JsonObject();
            object.addProperty("batchId", batchId);
            object.addProperty("topicId", tikuTopic.getRemote_id());
            // batchSort is the page index, so the server receives the topics in display order.
            object.addProperty("batchSort", i);
            // The same fixed duration is sent for every topic rather than a measured one.
            object.addProperty("batchTime", "00:01:00");

            batchTopics.add(object);

            JsonObject answer = new JsonObject();
            answer.addProperty("topicId", tikuTopic.getRemote_id());
            String userAnswer = CheckUtil.isEmpty(userAnswers.get(tikuTopic.getRemote_id())) ? "" : userAnswers.get(tikuTopic.getRemote_id());
            int correctFlag = userAnswer.equals(tikuTopic.getAnswer()) ? 1 : 0;
            correctTopic += correctFlag;
            answer.addProperty("userAnswer", userAnswer);
            answer.addProperty("topicType", tikuTopic.getTopic_type());
            answer.addProperty("correctFlag", correctFlag);
            answer.addProperty("categoryId", categoryId);
            answer.addProperty("subjectId", subjectId);

            exerciseAnswers.add(answer);


        }
        resultObject.addProperty("exerciseId",batchId);
        resultObject.addProperty("totalTopic", tikuTopicList.size());
        resultObject.addProperty("exerciseType", "EXERCISE_TYPE_VIDEOIN");
        resultObject.addProperty("categoryId", categoryId);
        resultObject.addProperty("subjectId", subjectId);
        resultObject.addProperty("exerciseNum", 0);
        resultObject.addProperty("status", "EXERCISE_STATUS_FINISH");
        resultObject.addProperty("correctTopic", correctTopic);
        // With 5 topics and 3 correct, errorTopic is 5 - 3 = 2; every topic counts as either
        // correct or an error.
        resultObject.addProperty("errorTopic", tikuTopicList.size() - correctTopic);
        // startTime is the first time initTimer ran, and endTime is the moment of submission.
        resultObject.addProperty("startTime", startTime);
        resultObject.addProperty("endTime", DateUtil.getNow().getTime());
        resultObject.addProperty("useTime", usedTime);

        // Same identity fields as the fetch request, plus the three built parts under their own
        // keys.
        JsonObject object = BasicBean.newInstance(this);
        object.addProperty("token", Setting.getInstance(this).getToken());
        object.addProperty("userId", Setting.getInstance(this).getUserId());
        object.addProperty("resourceId", resourceId);   // 小节id
        object.addProperty("cpId", cpId);          // 弹题ID
        object.addProperty("resourceType", "TEACH_METHOD_VIDEO");
        object.add("tikuUserBatchTopics", batchTopics);
        object.add("tikuUserExerciseAnswers", exerciseAnswers);
        object.add("tikuUserExercise", resultObject);
        // On success the response is parsed and the screen finishes. On error only the
        // subscriber's default handling runs and the screen stays open.
        mNetManager.getApiData("coursePractice/complete", object)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {

                        JsonObject result = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                        });
                        finish();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
    }

    private void createnIquireExamDialog() {
        // The dialog comes from a delayed message, so the activity may already be finishing when
        // it arrives.
        if (isFinishing()) return;
        ExamDialog iquireExamDialog = new ExamDialog(this);
        // Only the right button is wired here: it dismisses the dialog and then runs handExam.
        iquireExamDialog.setGreenTitle("交卷").setContent("是否确认交卷").setLeft("再检查一下").setRight("交卷").setRightClick(new ExamDialog.RightClick() {
            @Override
            public void clickRight(ExamDialog dialog) {
                dialog.dismiss();
                handExam();
            }
        }).show();
    }

    /**
     * 暂停弹题
     */
    private void createPauseExamDialog(int lastTime) {
        // The dismiss listener restarts the timer from lastTime on any dismissal, whatever closed
        // the dialog.
        if (isFinishing()) return;
        ExamDialog pauseDialog = new ExamDialog(this);
        pauseDialog.setGreenTitle("暂停").setContent("做题累了，休息一下吧").setSingleButtonTilte("继续做题");
        pauseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                initTimer(lastTime);
            }
        });
        pauseDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initToolBar and initData, because both use the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_topic);
        ButterKnife.bind(this);

        this.initToolBar();
        this.initData();
    }

    private void initToolBar() {
        // Converts 3 dp to pixels; at density 2.0 the padding is 6 px.
        mTitle.setCompoundDrawablePadding((int) (getResources().getDisplayMetrics().density * 3f));
        mTitle.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));
        mTitle.setText("随堂练习");

        // Tints the round dot drawable blue and uses it as the seek bar thumb.
        Drawable drawable = DrawableUtils.tintDrawableWithDefault(CommonUtil.getDrawable(R.mipmap.progress_round_dot), ColorStateList.valueOf(CommonUtil.getColor(R.color.blue)));
        mSeekBar.setThumb(drawable); //Seekbar 小圆点
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Both ids come from the launching intent's extras and are used unchanged in both
        // requests.
        resourceId = BundleUtil.getLongFormBundle(bundle,"resourceId");
        cpId =  BundleUtil.getLongFormBundle(bundle,"cpId");
        System.out.println("====小节ID："+resourceId);
        System.out.println("====弹题ID："+cpId);
        getNetData();
    }

    private void getNetData() {
        // Loading and view setup are the same step here: initView starts the fetch itself.
        initView();

    }

    private void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        li_content.setVisibility(View.GONE);
    }

    private void hideEmpty() {
        emptyView.setVisibility(View.GONE);
        li_content.setVisibility(View.VISIBLE);
    }

    /**
     * The timer starts before the fetch completes, so startTime marks when the screen opened. The
     * seek bar only shows progress; pages change through the buttons, swiping or the answer card.
     */
    private void initView() {
        initTab();
        initTimer(0);
        fillData();
        mSeekBar.setEnabled(false);
    }

    private void initTab() {
        Drawable drawable = getResources().getDrawable(R.mipmap.tika);
        //0,1,2,3 代表左上右下，四个位置放图片
        topic_answer_card.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        topic_answer_card.setText(R.string.topic_code);

        li_time.setVisibility(View.VISIBLE);
        hand_exam.setVisibility(View.VISIBLE);
        hand_exam.setText(R.string.submit_paper);

    }

    /**
     * Requests the topics with NO_CACHE, so the response is never served from the OkGo cache. All
     * list filling, adapter setup and counter setup happen in the success callback after this
     * method has returned.
     */
    private ArrayList<Fragment> fillData() {
        System.out.println("=====查询试题===start===");
        tikuTopicList.clear();
        tikuTopicOptionList.clear();
        ArrayList<Fragment> framentList = new ArrayList<>();
        JsonObject object = BasicBean.newInstance(this);
        object.addProperty("token", Setting.getInstance(this).getToken());
        object.addProperty("userId", Setting.getInstance(this).getUserId());
        object.addProperty("resourceId", resourceId);   // 小节id
        object.addProperty("cpId", cpId);          // 弹题ID
        object.addProperty("resourceType", "TEACH_METHOD_VIDEO");
        mNetManager.getApiData("coursePractice/getRandomTopic", object, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {

                        JsonObject result = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                        });
                        // Without "ttvs" in the response, nothing is parsed and neither the empty
                        // view nor the pager is set up.
                        if (result.has("ttvs")) {
                            tub = result.getAsJsonObject("tub");
                            JsonArray ttvs = result.getAsJsonArray("ttvs");
                            for (JsonElement tt : ttvs) {
                                JsonObject topic = tt.getAsJsonObject();
                                TikuTopic tikuTopic = new TikuTopic();
                                List<TikuTopicOption> tikuTopicOptions = new ArrayList<>();

                                tikuTopic.setRemote_id(topic.get("id").getAsInt());
                                tikuTopic.setTopic_name(topic.get("topicName").getAsString());
                                tikuTopic.setTopic_type(topic.get("topicType").getAsString());
                                tikuTopic.setAnswer(topic.get("answer").getAsString());
                                tikuTopic.setDifficulty(topic.get("difficulty").getAsString());
                                tikuTopic.setParent_id(topic.get("parentId").getAsInt());
                                tikuTopic.setStatus(topic.get("status").getAsString());
                                tikuTopic.setAnalyse_word(topic.get("analyseWord").isJsonNull() ? "" : topic.get("analyseWord").getAsString());


                                JsonArray optionList = topic.getAsJsonArray("optionList");
                                for (JsonElement option : optionList) {
                                    JsonObject optionObject = option.getAsJsonObject();
                                    TikuTopicOption tikuTopicOption = new TikuTopicOption();
                                    // Each option records the id of its owning topic, taken from
                                    // the topic object.
                                    tikuTopicOption.setTopic_id(topic.get("id").getAsInt());
                                    tikuTopicOption.setOption_name(optionObject.get("optionName").isJsonNull() ? "" : optionObject.get("optionName").getAsString());
                                    tikuTopicOption.setOption_no(optionObject.get("optionNo").getAsString());
                                    tikuTopicOption.setCorrect_flag(optionObject.get("correctFlag").getAsInt());

                                    tikuTopicOptions.add(tikuTopicOption);
                                }
                                tikuTopicOptionList.add(tikuTopicOptions);
                                tikuTopicList.add(tikuTopic);
                            }
                            System.out.println("=====tikuTopicList.size："+tikuTopicList.size());
                            if (CheckUtil.isEmpty(tikuTopicList)) { //显示默认无数据页面
                                showEmpty();
                                return;
                            } else {
                                hideEmpty();
                            }

                            mTopicViewPager.addOnPageChangeListener(mViewPagerScroolled);
                            // Keeps two pages on each side of the current one alive in the pager.
                            mTopicViewPager.setOffscreenPageLimit(2);
                            // The adapter gets the same list instances that handExam later reads,
                            // so pages and scoring see the same topics.
                            mTopicAdapter = new VideoTopicFragmentStatePagerAdapter(getSupportFragmentManager(), VideoTopicActivity.this, tikuTopicList, tikuTopicOptionList);
                            mTopicViewPager.setAdapter(mTopicAdapter);

                            mTotalCount = tikuTopicList.size();
                            mProgressCount = 0;
                            // The seek bar range matches page indexes: 5 topics give a range of 0
                            // to 4.
                            mSeekBar.setMax(mTotalCount - 1);
                            initProgress(mProgressCount);

                            for (int i = 0; i < tikuTopicList.size(); i++) {
                                TikuTopic tikuTopic = tikuTopicList.get(i);
                                List<TikuTopicOption> options = tikuTopicOptionList.get(i);
                                // Each page is built from the topic at index i and its matching
                                // option list.
                                VideoTopicFragment fragment = VideoTopicFragment.newInstance(VideoTopicActivity.this, tikuTopic, options);
                                framentList.add(fragment);
                            }
                            System.out.println("=====查询试题===end===");
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
        return framentList;
    }

    /**
     * Counts up from lastTime (0 on first start); startTime is set on the first call only, so
     * after a pause it still holds the first start.
     */
    private void initTimer(int lastTime) {
        // False makes the chronometer count up from lastTime.
        mExamTimer.setTimerReduce(false);
        mExamTimer.startTimer(lastTime);
        if (startTime == 0) {
            startTime = DateUtil.getNow().getTime();
        }
    }

    private void initProgress(int progress) {
        SpanUtils utils = new SpanUtils();
        // The counter text uses mProgressCount plus 1, and the seek bar uses the parameter; every
        // caller passes mProgressCount. At index 2 of 5 it shows "3/5", with "3" in blue and "/5"
        // in gray.
        utils.append("" + (mProgressCount + 1)).setForegroundColor(CommonUtil.getColor(R.color.blue)).append("/" + mTotalCount)
                .setForegroundColor(getResources().getColor(R.color.gray_four));
        mProgressText.setText(utils.create());
        mSeekBar.setProgress(progress);
    }

    /**
     * 滑动ViewPager
     *
     * @param progress
     */
    private void scrollViewpager(int progress) {
        // Changing pages here leads to onPageSelected, which gathers the old page's answer and
        // moves the counter.
        mTopicViewPager.setCurrentItem(progress);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the hand-in flow instead of closing the screen. super is skipped for this
        // key, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exam();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


}
