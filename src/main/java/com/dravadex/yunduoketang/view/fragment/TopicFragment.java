/*
 * Shows one question in a bundled web page and records the user's answer to it. initView reads the
 * topic from the subject database and sends it to the page as one TEMPLATE message, together with
 * its options, its analysis and any stored user answer. Later text-size changes and answer
 * requests go to the page as EVENT messages. When the host calls getAnswer, the page's reply
 * arrives in the sendMsgToWeb callback, and handleUserAnser stores it with its correctness and the
 * topic's points.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuTopicOption;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.TikuTopicOptionDao;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.bean.WebCallBackBean;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.TopicType;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * One topic of the paper in the bundled question page. The page shows the stored answer, and on
 * GETANSWER gives back the user's answer, which is stored with its correctness and points.
 */
public class TopicFragment extends BaseFragment {
    BridgeWebView webview;
    private TopicActivity mTopicActivity;
    private TikuTopic tc;
    private int topic_id;
    private int mMode;
    private int isNet;
    private int exerciseId;

    /**
     * All values go into the arguments bundle, so they survive the fragment being recreated;
     * initView reads them back.
     */
    public static TopicFragment newInstance(TopicActivity activity, Integer topicId, int mode, int chapterMode, int isNet, int exerciseId) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putInt("topicId", topicId);
        args.putInt("mode", mode);
        args.putInt("chapterMode", chapterMode);
        args.putInt("isNet", isNet);
        args.putInt("exerciseId", exerciseId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments rather than the field, so it answers even before initView has run.
     */
    public int getTopic_id() {
        return getArguments().getInt("topicId");
    }

    /**
     * Returns an empty string when the topic was not found in the database.
     */
    public String getTopicType() {
        return CheckUtil.isNotEmpty(tc) ? tc.getTopic_type() : "";
    }

    private int userId() {
        return (int) Setting.getInstance(getContext()).getUserId();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_topic);
        webview = mContentView.findViewById(R.id.webview);
        // The host must be a TopicActivity, since it supplies both databases, the text size and
        // the batch id.
        mTopicActivity = (TopicActivity) getActivity();
        Bundle args = getArguments();
        topic_id = args.getInt("topicId");
        mMode = args.getInt("mode");
        isNet = args.getInt("isNet");
        exerciseId = args.getInt("exerciseId");
        tc = SqlUtil.getTikuTopic(mTopicActivity.getYunduoSubjectDaoSession(), topic_id);

        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setDefaultHandler(new DefaultHandler());
        webview.setWebChromeClient(new WebChromeClient());
        webview.loadUrl("file:///android_asset/h5/html/tiku/tiku_question.html");
        // Every message the page sends this way gets the same success reply, flag 0, whatever its
        // content.
        webview.registerHandler("androidReceiveMessage", (data, function) -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("flag", 0);
            reply.addProperty("msg", "成功");
            function.onCallBack(reply.toString());
        });
        if (CheckUtil.isNotEmpty(tc)) {
            initTopicInfo();
        }
    }

    private void initTopicInfo() {
        TopicType type = TopicType.getTypeByName(tc.getTopic_type());
        // Options are sorted by option number so that the page lists them in order.
        List<TikuTopicOption> options = mTopicActivity.getYunduoSubjectDaoSession().getTikuTopicOptionDao().queryBuilder()
                .where(TikuTopicOptionDao.Properties.Topic_id.eq(topic_id)).orderAsc(TikuTopicOptionDao.Properties.Option_no).list();
        JsonObject datas = new JsonObject();
        datas.addProperty("type", "TEMPLATE");
        datas.addProperty("textsize", mTopicActivity.getWebTextSize());
        datas.addProperty("callback", "");
        datas.addProperty("value", type.name());
        // Mode 0 hides the page's answer button, and any other mode shows it.
        datas.addProperty("hasAnswerBtn", mMode != 0);
        JsonObject data = new JsonObject();
        JsonObject top = new JsonObject();
        top.addProperty("topicId", tc.getRemote_id());
        top.addProperty("topicName", tc.getTopic_name());
        top.addProperty("questions", type.value());
        data.add("topics", top);
        JsonArray ops = new JsonArray();
        for (TikuTopicOption op : options) {
            JsonObject option = new JsonObject();
            option.addProperty("optionCon", op.getOption_name());
            option.addProperty("optionNo", op.getOption_no());
            ops.add(option);
        }
        data.add("option", ops);
        JsonArray analyses = new JsonArray();
        JsonObject analyse = new JsonObject();
        // An empty analysis is replaced by a fixed placeholder text, so the page always gets one.
        analyse.addProperty("analyseWord", CheckUtil.isEmpty(tc.getAnalyse_word()) ? "暂无解析" : tc.getAnalyse_word());
        analyses.add(analyse);
        data.add("analyse", analyses);
        data.addProperty("showType", "dotopic");
        TikuUserExerciseAnswerNet stored = SqlUtil.getUserExerciseAnswer(mTopicActivity.getDaoSession(), exerciseId, topic_id, userId(), isNet);
        JsonObject answer = new JsonObject();
        JsonObject userAs = new JsonObject();
        // If there is no stored record, or the record has an empty answer, a fixed not-answered
        // text is shown instead.
        userAs.addProperty("answer", stored != null && CheckUtil.isNotEmpty(stored.getUserAnswer()) ? stored.getUserAnswer() : "未答题");
        answer.add("userAnswer", userAs);
        JsonObject topicAs = new JsonObject();
        topicAs.addProperty("answer", tc.getAnswer());
        answer.add("topicAnswer", topicAs);
        data.add("answer", answer);
        datas.add("data", data);
        sendMsgToWeb(datas.toString());
    }

    /**
     * An empty answer, a missing topic or a detached host is ignored, so nothing is saved.
     */
    private void handleUserAnser(WebCallBackBean webCallBackBean) {
        String userAnswer = webCallBackBean.getValue();
        if (CheckUtil.isEmpty(userAnswer) || CheckUtil.isEmpty(tc) || mTopicActivity == null) {
            return;
        }
        // Correctness is exact string equality with the stored answer: if the stored answer were
        // "AB", a reply of "BA" would count as wrong.
        boolean right = userAnswer.equals(tc.getAnswer());
        DaoSession subject = mTopicActivity.getYunduoSubjectDaoSession();
        // Points come from the paper's entry for this topic in the host's current batch. They are
        // saved whether the answer is right or not, together with the right flag.
        double points = SqlUtil.getPaperTopicPoints(subject, mTopicActivity.getBatchid(), topic_id);
        SqlUtil.saveUserAnswer(mTopicActivity.getDaoSession(), exerciseId, topic_id, userId(), isNet, userAnswer, right, points);
        // Only mode 1 tells the host at once whether the answer was right.
        if (mMode == 1) {
            mTopicActivity.handleWongWithUserAnser(right);
        }
    }

    public void changeTextSize(int size) {
        // The size is concatenated in as a JSON number, with an empty data object.
        sendMsgToWeb("{\"type\":\"EVENT\",\"callback\":\"TEXTSIZE\",\"value\":" + size + ",\"data\":{}}");
    }

    private void sendMsgToWeb(String msg) {
        if (CheckUtil.isEmpty(webview)) {
            return;
        }
        webview.callHandler("androidSendMessage", msg, data -> {
            WebCallBackBean webCallBackBean = WebCallBackBean.getBeanFromJsonStr(data);
            // Replies are parsed, and only GETANSWER replies, in any letter case, lead to saving
            // an answer; other replies are dropped.
            if (CheckUtil.isNotEmpty(webCallBackBean) && "GETANSWER".equalsIgnoreCase(webCallBackBean.getType())) {
                handleUserAnser(webCallBackBean);
            }
        });
    }

    /**
     * The answer does not come back from this call; it arrives later in the sendMsgToWeb reply
     * callback.
     */
    public void getAnswer() {
        sendMsgToWeb("{\"type\":\"EVENT\",\"callback\":\"GETANSWER\"}");
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
        // Sending the size again each time the page is shown lets a page created earlier pick up a
        // size that changed since.
        changeTextSize(mTopicActivity.getWebTextSize());
    }

    @Override
    public void onUserVisible() {
        changeTextSize(mTopicActivity.getWebTextSize());
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after destroy so that later sendMsgToWeb calls return early instead of using a
        // destroyed view.
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
    }
}
