/*
 * Shows the login choice; its one wired action opens LoginSchoolActivity, and this screen stays on
 * the back stack beneath it.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yunduoketang.R;

/**
 * Chooses how to log in: first the school.
 */
public class ChoseLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_login);
        findViewById(R.id.chose_login_school).setOnClickListener(v ->
                startActivity(new Intent(this, LoginSchoolActivity.class)));
    }
}
