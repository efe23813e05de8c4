package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;

/**
 * Once the school is known: the main screen for a signed-in user, the login screen otherwise.
 */
public class ShowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean signedIn = Setting.getInstance(this).getUserId() != -1;
        startActivity(new Intent(this, signedIn ? MainActivity.class : LoginActivity.class));
        finish();
    }
}
