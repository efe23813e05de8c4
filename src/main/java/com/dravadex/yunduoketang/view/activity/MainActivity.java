package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;

/**
 * The main screen.
 */
public class MainActivity extends BaseActivity {
    private ConfirmDialog mExitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Tells the user the session is over (mode 0: the login has lapsed, mode 1: the account signed
     * in elsewhere) and leads to the login screen.
     */
    public void showExitDialog(int mode) {
        if (isFinishing() || (mExitDialog != null && mExitDialog.isShowing())) {
            return;
        }
        mExitDialog = new ConfirmDialog(this);
        mExitDialog.setText(getString(R.string.exit_title), getString(mode == 0 ? R.string.exit_lapsed : R.string.exit_elsewhere))
                .setOnlyOnclick(v -> {
                    mExitDialog.dismiss();
                    Setting.getInstance(this).clearUserInfo();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                });
        mExitDialog.show();
    }
}
