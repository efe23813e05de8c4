/*
 * Loads one course's questions with a single uncached GET and inflates one text row per question
 * title into li_rows, reusing the meeting-list layouts. The course id, both item ids and the
 * question type come from the intent.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;

import javax.inject.Inject;

/**
 * 问答: the questions asked about a course (TYPE 2), one a row.
 */
public class QaListActivity extends BaseActivity {
    @Inject
    NetManager mNetManager;

    /**
     * Injects mNetManager, which onCreate uses right away for the request.
     */
    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_list);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("courseName"));
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        JsonObject json = BasicBean.newInstance(this);
        json.addProperty("token", Setting.getInstance(this).getToken());
        // Defaults apply when an extra is absent or stored as another type: TYPE becomes 2 and
        // each id becomes 0. courseId is read as a long and the item ids as ints, so senders must
        // use those types.
        json.addProperty("type", getIntent().getIntExtra("TYPE", 2));
        json.addProperty("courseId", getIntent().getLongExtra("courseId", 0));
        json.addProperty("itemOneId", getIntent().getIntExtra("itemOneId", 0));
        json.addProperty("itemSecondId", getIntent().getIntExtra("itemSecondId", 0));
        mNetManager.getApiData("qa/loadQuestionList", json, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<JsonArray> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<JsonArray>>() {
                });
                // A non-zero flag shows the message and leaves the list empty.
                if (result.getFlag() != 0) {
                    noticeError(result.getMsg());
                    return;
                }
                ViewGroup rows = findViewById(R.id.li_rows);
                // An empty array adds no rows. Each row is inflated against the container without
                // attaching, so the container's layout params apply, and is then added by hand.
                for (JsonElement question : result.getData()) {
                    TextView row = (TextView) LayoutInflater.from(QaListActivity.this).inflate(R.layout.item_meet_row, rows, false);
                    // Each question is read as an object with a string title; its other fields are
                    // not used.
                    row.setText(question.getAsJsonObject().get("title").getAsString());
                    rows.addView(row);
                }
            }
        });
    }
}
