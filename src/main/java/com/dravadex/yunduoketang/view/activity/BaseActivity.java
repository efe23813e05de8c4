package com.dravadex.yunduoketang.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;

/**
 * The app's base screen: its context and status bar.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mCtx;
    protected ImmersionBar mImmersionBar;
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        createComponent();
        mImmersionBar = ImmersionBar.with(this);
        initThemeMode();
    }

    /**
     * Subclasses that take injected members ask the app component for them here.
     */
    protected void createComponent() {
    }

    protected void initThemeMode() {
        mImmersionBar.statusBarDarkFont(true).init();
    }

    public void noticeError(String msg) {
        ToastUtils.showShort(msg);
    }

    public Context getContext() {
        return this;
    }

    /**
     * The dialog shown while a request runs.
     */
    public Dialog getIProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        return mProgressDialog;
    }
}
