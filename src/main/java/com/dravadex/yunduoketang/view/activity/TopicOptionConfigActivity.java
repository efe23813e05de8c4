/*
 * Keeps the exercise options only as the selected flag on each view; no field holds a choice and
 * nothing is sent anywhere. Type buttons toggle on their own, category and number buttons act as
 * single-choice groups, and the two mode images form a pair whose choice also sets the top
 * caption. onCreate runs the mode handler once with the practice image, so practice is selected
 * before any tap.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.dravadex.yunduoketang.R;

import java.util.List;

/**
 * Sets up an exercise: the topic types (each toggles), one category, one number of topics, and
 * practice (练习) or exam (考试).
 */
public class TopicOptionConfigActivity extends BaseActivity {
    Button mBack;
    TextView mTitle;
    TextView tv_top_title;
    TextView tv_bottom_title;
    ImageView img_lx;
    List<SuperButton> numberViews;
    List<SuperButton> categoryViews;
    List<SuperButton> typeViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_option_config);
        ButterKnife.bind(this);
        mTitle.setText("组卷设置");
        // Acts as if the practice image were tapped, so the screen opens with practice selected
        // and its caption shown.
        OnCTViewClick(img_lx);
    }

    void back() {
        finish();
    }

    void OnBottomViewClick(View view) {
    }

    /**
     * Compares the tapped view's id with both mode images: the id img_lx selects practice and
     * img_ks selects exam, while any other id clears both and sets the exam caption.
     */
    void OnCTViewClick(View view) {
        img_lx.setSelected(view.getId() == R.id.img_lx);
        findViewById(R.id.img_ks).setSelected(view.getId() == R.id.img_ks);
        tv_top_title.setText(view.getId() == R.id.img_lx ? "练习" : "考试");
    }

    void onTypeViewClick(SuperButton button) {
        button.setSelected(!button.isSelected());
    }

    void onCategoryViewClick(SuperButton button) {
        // Compares by reference, so only the tapped button stays selected, and a second tap on it
        // keeps it selected rather than clearing it.
        for (SuperButton category : categoryViews) {
            category.setSelected(category == button);
        }
    }

    void onNumberViewClick(View view) {
        for (SuperButton number : numberViews) {
            number.setSelected(number == view);
        }
    }
}
