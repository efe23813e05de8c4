/*
 * Shows a handed-in paper's result from its extras: the title, the "KEY_SCORE" double, and the
 * same "key_data" JSON map that the answer card reads. For each topic-type group, in TreeMap key
 * order, it counts the answers whose correct flag is 1. It then writes one line giving that count
 * against the group's total.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.bean.AnswerCardBean;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.TreeMap;

/**
 * A handed-in paper: its score, and for each topic type how many were answered right.
 */
public class ExamResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("key_title_name"));
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.exam_result_score)).setText("得分：" + getIntent().getDoubleExtra("KEY_SCORE", 0));
        Map<String, AnswerCardBean> card = JsonUtil.json2Bean(getIntent().getStringExtra("key_data"), new TypeToken<TreeMap<String, AnswerCardBean>>() {
        });
        LinearLayout list = findViewById(R.id.exam_result_list);
        for (AnswerCardBean bean : card.values()) {
            int right = 0;
            for (TikuUserExerciseAnswerNet answer : bean.getCorrectList()) {
                // Null answers and null flags count as wrong, and the null checks come before the
                // Integer unboxing; for example, flags [1, 0, null] give 1 right.
                if (answer != null && answer.getCorrectFlag() != null && answer.getCorrectFlag() == 1) {
                    right++;
                }
            }
            TextView row = new TextView(this);
            // The total is the size of the correct list, so null, unanswered entries still count
            // toward it, as in "1 of 3".
            row.setText(bean.getTopicType().getLabel() + "：答对" + right + "题，共" + bean.getCorrectList().size() + "题");
            list.addView(row);
        }
    }
}
