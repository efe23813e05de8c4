/*
 * Shows one TikuTopic inside a BridgeWebView page loaded from assets and exchanges JSON messages
 * with that page through the JS bridge. newInstance stores the topic and its options as JSON
 * arguments, and initView reads them back, loads the page and sends the TEMPLATE message built by
 * initTopicInfo. The hosting VideoTopicActivity supplies the text size and receives the answers.
 * getAnswer sends a GETANSWER event, and the page's reply goes to writeAnswer. For a forced commit
 * the web view is released right then instead of in onDestroy, so isForceCommit is state shared by
 * getAnswer, the bridge callback and onDestroy.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuTopicOption;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.activity.VideoTopicActivity;
import com.dravadex.yunduoketang.view.bean.WebCallBackBean;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.TopicType;

import java.util.List;

public class VideoTopicFragment extends BaseFragment {

    @BindView(R.id.webview)
    BridgeWebView webview;
    //获取当前activity对象
    private VideoTopicActivity mTopicActivity;
    TikuTopic tc;
    List<TikuTopicOption> optionList;

    /**
     * Returns an empty string when no topic is set.
     */
    public String getTopicType() {
        if (CheckUtil.isNotEmpty(tc)) {
            return tc.getTopic_type();
        }
        return "";
    }

    /**
     * tc and optionList are also kept in the arguments, so a fragment that the system makes again
     * reads them back in initView.
     */
    public static VideoTopicFragment newInstance(VideoTopicActivity activity, TikuTopic tc, List<TikuTopicOption> optionList) {
        VideoTopicFragment videoTopicFragment = new VideoTopicFragment();
        videoTopicFragment.mTopicActivity = activity;
        videoTopicFragment.tc = tc;
        videoTopicFragment.optionList = optionList;
        Bundle args = new Bundle();
        args.putString("tc", JsonUtil.bean2Json(tc));
        args.putString("optionList", JsonUtil.list2Json(optionList));
        videoTopicFragment.setArguments(args);
        return videoTopicFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_topic);
        ButterKnife.bind(this, mContentView);
        // The activity and data are read again here rather than taken from newInstance, so a
        // fragment the system makes again still has them; the cast throws if the host is not a
        // VideoTopicActivity.
        mTopicActivity = (VideoTopicActivity) getActivity();
        tc = JsonUtil.json2Bean(getArguments().getString("tc"), TikuTopic.class);
        optionList = JsonUtil.json2List(getArguments().getString("optionList"), new TypeToken<List<TikuTopicOption>>() {
        });
        WebSettings webSettings = webview.getSettings();
        //不使用缓存
        // Caching is off so the page is loaded fresh from assets each time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The default handler receives page messages sent without a handler name.
        webview.setDefaultHandler(new DefaultHandler());
        webview.setWebChromeClient(new WebChromeClient());
        //加载assets目录下的html文件
        webview.loadUrl("file:///android_asset/h5/html/tiku/tiku_question.html");
        webview.setVerticalScrollBarEnabled(true);
        // Every message the page sends under this name gets the same fixed reply with flag 0; its
        // data is not read.
        webview.registerHandler("androidReceiveMessage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("flag", 0);
                jsonObject.addProperty("msg", "成功");
                function.onCallBack(jsonObject.toString());
            }
        });

        //此处开始配置数据
        initTopicInfo();
    }

    private void initTopicInfo() {
        // getTypeByName maps the topic's type string to the enum; the enum's name goes into value
        // and its value() into questions.
        TopicType type = TopicType.getTypeByName(tc.getTopic_type());
        // Builds
        // {"type":"TEMPLATE","textsize":…,"callback":"","value":<type>,"hasAnswerBtn":true,"data":{"topics":{…},"option":[…],"analyse":[…],"showType":"dotopic","answer":{…}}}
        // and sends it to the page.
        JsonObject datas = new JsonObject();
        datas.addProperty("type", "TEMPLATE");
        datas.addProperty("textsize", mTopicActivity.getWebTextSize());

        datas.addProperty("callback", "");
        datas.addProperty("value", type.name());

        datas.addProperty("hasAnswerBtn", true);
        JsonObject data = new JsonObject();

        JsonObject top = new JsonObject();
        top.addProperty("topicId", tc.getRemote_id());
        top.addProperty("topicName", tc.getTopic_name()); //题干
        top.addProperty("questions", type.value());
        data.add("topics", top);


        JsonArray ops = new JsonArray();
        // Options keep the list's order; an empty list sends an empty array.
        for (TikuTopicOption op : optionList) {
            JsonObject option = new JsonObject();
            option.addProperty("optionCon", op.getOption_name());
            option.addProperty("optionNo", op.getOption_no());
            ops.add(option);
        }
        data.add("option", ops);

        JsonArray analyses = new JsonArray();
        JsonObject analyse = new JsonObject();
        String analyse_word = tc.getAnalyse_word();
        if (CheckUtil.isEmpty(analyse_word)) {
            analyse_word = "暂无解析";
        }
        // Line breaks are stripped from the analysis text, so "a\nb" becomes "ab".
        analyse.addProperty("analyseWord", analyse_word.replaceAll("\\n", "").replaceAll("\\r", ""));
        analyses.add(analyse);
        data.add("analyse", analyses);
        data.addProperty("showType", "dotopic"); //显示做题页面


        JsonObject answer = new JsonObject();
        JsonObject userAs = new JsonObject();
        // The user answer starts as the unanswered text, since this message only sets up the page.
        userAs.addProperty("answer", "未答题");

        answer.add("userAnswer", userAs);//个人做的答案

        JsonObject topicAs = new JsonObject();
        topicAs.addProperty("answer", tc.getAnswer());//正确答案
        answer.add("topicAnswer", topicAs);
        data.add("answer", answer);
        datas.add("data", data);
        sendMsgToWeb(datas.toString());
        // A new template resets the forced-commit flag, so an earlier forced getAnswer does not
        // carry over.
        isForceCommit = false;
    }

    boolean isForceCommit;//是否是强制提交试卷

    public void handleUserAnser(WebCallBackBean webCallBackBean) {
        // Stored under the topic's remote id, with the value the page returned.
        mTopicActivity.writeAnswer(tc.getRemote_id(), webCallBackBean.getValue());

    }

    public void changeTextSize(int size) {
        // The value is the raw number, so size 18 gives
        // {"type":"EVENT","callback":"TEXTSIZE","value":18,"data":{}}.
        sendMsgToWeb("{\"type\":\"EVENT\",\"callback\":\"TEXTSIZE\",\"value\":" + size + ",\"data\":{}}");
    }


    private void sendMsgToWeb(String msg) {
        // Messages are dropped when the web view is not bound.
        if (CheckUtil.isEmpty(webview)) {
            return;
        }
        // Every message uses this one callback, which handles only a reply whose type is GETANSWER
        // in any letter case; replies to the template or text-size messages are ignored.
        webview.callHandler("androidSendMessage", msg, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                WebCallBackBean webCallBackBean = WebCallBackBean.getBeanFromJsonStr(data);
                if (CheckUtil.isNotEmpty(webCallBackBean) && "GETANSWER".equalsIgnoreCase(webCallBackBean.getType())) {
                    handleUserAnser(webCallBackBean);
                    // A forced commit releases the web view once the answer has been written,
                    // which is why onDestroy skips the release in that case.
                    if (isForceCommit) {
                        release();
                    }
                }
            }
        });
    }

    public void getAnswer(boolean isForceCommit) {
        // The flag is set before sending so the reply callback sees it.
        this.isForceCommit = isForceCommit;
        sendMsgToWeb("{\"type\":\"EVENT\",\"callback\":\"GETANSWER\"}");
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
        // Both visibility hooks resend the activity's current text size, so a size changed while
        // this page was hidden applies when it shows again.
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
        // With a forced commit pending, the release is left to the answer callback.
        if (!isForceCommit) {
            release();
        }
    }

    private void release() {
        if (null != webview) {
            // Clears the history and cache, blanks the page and destroys the view; the webview
            // must not be used after this.
            webview.clearHistory();
            webview.clearCache(true);
            webview.loadUrl("");
            webview.destroy();
        }
    }

}
