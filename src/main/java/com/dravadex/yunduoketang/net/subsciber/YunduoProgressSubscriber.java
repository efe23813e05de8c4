package com.dravadex.yunduoketang.net.subsciber;

import android.app.Dialog;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import io.reactivex.disposables.Disposable;

/**
 * A BaseSubscriber for a page: shows the page's progress dialog while the request runs (when asked
 * to) and tells of a failed request.
 */
public abstract class YunduoProgressSubscriber<T> extends BaseSubscriber<T> {
    private final BaseFragment mView;
    private final boolean mShow;
    private Dialog mDialog;

    public YunduoProgressSubscriber(BaseFragment view, boolean show) {
        mView = view;
        mShow = show;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (mShow) {
            mDialog = mView.getIProgressDialog();
            mDialog.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        dismiss();
        super.onComplete();
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onHandleError(Throwable e) {
        super.onHandleError(e);
        mView.noticeError(YunApplation.context.getString(R.string.network_error));
    }
}
