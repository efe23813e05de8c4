/*
 * Builds the answer card from the JSON map in the "key_data" extra, showing one type label and one
 * flow of numbered cells for each AnswerCardBean, in TreeMap key order. Each cell is styled by two
 * things: whether its answer has text and whether it is marked. Tapping a cell finishes with
 * RESULT_TO_TOPIC and that cell's zero-based position in "KEY_RESULT_TO_TOPIC". The submit button
 * finishes with RESULT_SUBMIT, so the calling screen decides what each result leads to.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.bean.AnswerCardBean;
import com.google.gson.reflect.TypeToken;
import com.nex3z.flowlayout.FlowLayout;

import java.util.Map;
import java.util.TreeMap;

/**
 * The answer card: the paper's topics by type, answered ones filled and marked ones flagged. A
 * number goes back to its page (101), 交卷 hands the paper in (102).
 */
public class AnswerCardActivity extends BaseActivity {
    /**
     * Returned with the tapped cell's zero-based position as the extra "KEY_RESULT_TO_TOPIC".
     */
    public static final int RESULT_TO_TOPIC = 101;
    public static final int RESULT_SUBMIT = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_card);
        ((TextView) findViewById(R.id.title)).setText(R.string.topic_code);
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        View submit = findViewById(R.id.answer_card_submit);
        // A missing "KEY_mode" reads as 0 and shows submit; any other value, e.g. 1, hides it,
        // leaving only the number cells and back.
        submit.setVisibility(getIntent().getIntExtra("KEY_mode", 0) == 0 ? View.VISIBLE : View.GONE);
        submit.setOnClickListener(v -> {
            setResult(RESULT_SUBMIT);
            finish();
        });
        // The TreeMap target type sorts the groups by their string keys, so the screen follows key
        // order, not the order of the JSON.
        Map<String, AnswerCardBean> card = JsonUtil.json2Bean(getIntent().getStringExtra("key_data"), new TypeToken<TreeMap<String, AnswerCardBean>>() {
        });
        LinearLayout list = findViewById(R.id.answer_card_list);
        for (AnswerCardBean bean : card.values()) {
            TextView type = new TextView(this);
            type.setText(bean.getTopicType().getLabel());
            list.addView(type);
            FlowLayout numbers = new FlowLayout(this, null);
            // The three lists are read at the same index, so the correct and marker lists must be
            // at least as long as the position list, or get(i) throws IndexOutOfBoundsException.
            for (int i = 0; i < bean.getPositionList().size(); i++) {
                numbers.addView(numberView(bean.getPositionList().get(i), bean.getCorrectList().get(i), bean.getMarkerList().get(i)));
            }
            list.addView(numbers);
        }
    }

    private View numberView(int position, TikuUserExerciseAnswerNet answer, boolean marked) {
        TextView number = (TextView) getLayoutInflater().inflate(R.layout.item_answer_card, null);
        // Positions are zero-based and labels one-based, so a marked position 4 reads "5⚑".
        number.setText((position + 1) + (marked ? "⚑" : ""));
        // A cell counts as answered only when an answer object exists and CheckUtil finds its user
        // answer non-empty.
        boolean answered = answer != null && CheckUtil.isNotEmpty(answer.getUserAnswer());
        number.setSelected(answered);
        CommonUtil.setGradientDrawable(number, answered ? R.color.blue : R.color.gray_bg);
        // The marked check comes first, so a marked and answered cell gets the price colour on a
        // blue background.
        number.setTextColor(CommonUtil.getColor(marked ? R.color.price_color : answered ? R.color.white : R.color.text_dark));
        // Inflating with a null parent drops the item layout's own layout params, so wrap-content
        // params are set here before FlowLayout adds the view.
        number.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        number.setOnClickListener(v -> {
            setResult(RESULT_TO_TOPIC, new Intent().putExtra("KEY_RESULT_TO_TOPIC", position));
            finish();
        });
        return number;
    }
}
