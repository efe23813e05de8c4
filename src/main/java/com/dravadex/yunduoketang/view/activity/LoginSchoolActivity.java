/*
 * Reads a school suffix from the text field, saves it in Setting, then opens GuideActivity and
 * closes this screen.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;

/**
 * Enters the school by its suffix; the guide then looks it up.
 */
public class LoginSchoolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_school);
        EditText etSuffix = findViewById(R.id.login_school_suffix);
        findViewById(R.id.login_school_confirm).setOnClickListener(v -> {
            // Trimming comes first, so input of only spaces counts as empty and shows the hint
            // instead of being saved.
            String suffix = etSuffix.getText().toString().trim();
            if (CheckUtil.isEmpty(suffix)) {
                noticeError(getString(R.string.school_suffix_hint));
                return;
            }
            Setting.getInstance(this).setSchoolSuffix(suffix);
            startActivity(new Intent(this, GuideActivity.class));
            // Finishing keeps this screen off the back stack once a suffix is saved.
            finish();
        });
    }
}
