package com.dravadex.yunduoketang.net.subsciber;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

import io.reactivex.disposables.Disposable;

/**
 * A BaseSubscriber that shows the screen's progress dialog while the request runs and tells of a
 * failed request.
 */
public abstract class YunduoProgressSubscriber<T> extends BaseSubscriber<T> {
    private final BaseActivity mActivity;

    public YunduoProgressSubscriber(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mActivity.getIProgressDialog().show();
    }

    @Override
    public void onError(Throwable e) {
        mActivity.getIProgressDialog().dismiss();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        mActivity.getIProgressDialog().dismiss();
    }

    @Override
    protected void onHandleError(Throwable e) {
        mActivity.noticeError(mActivity.getString(R.string.network_error));
    }
}
