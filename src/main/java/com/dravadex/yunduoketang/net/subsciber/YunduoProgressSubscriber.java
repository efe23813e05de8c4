package com.dravadex.yunduoketang.net.subsciber;

import android.app.Dialog;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

import io.reactivex.disposables.Disposable;

/**
 * Shows the screen's progress dialog while the request runs, and tells the screen when it fails.
 */
public abstract class YunduoProgressSubscriber<T> extends BaseSubscriber<T> {
    private final BaseActivity mActivity;
    private final Dialog mDialog;

    public YunduoProgressSubscriber(BaseActivity activity) {
        mActivity = activity;
        mDialog = activity.getIProgressDialog();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (!mActivity.isFinishing()) {
            mDialog.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        mDialog.dismiss();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        mDialog.dismiss();
    }

    @Override
    protected void onHandleError(Throwable e) {
        mActivity.noticeError(mActivity.getString(R.string.network_error));
    }
}
