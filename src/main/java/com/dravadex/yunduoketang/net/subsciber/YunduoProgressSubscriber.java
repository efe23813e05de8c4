package com.dravadex.yunduoketang.net.subsciber;

import android.app.Dialog;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import java.util.function.Consumer;
import java.util.function.Supplier;

import io.reactivex.disposables.Disposable;

/**
 * A BaseSubscriber for a screen or page: shows its progress dialog while the request runs (unless
 * asked not to) and tells of a failed request.
 */
public abstract class YunduoProgressSubscriber<T> extends BaseSubscriber<T> {
    private final Supplier<Dialog> mDialog;
    private final Consumer<String> mNotice;
    private Dialog mShown;

    public YunduoProgressSubscriber(BaseActivity activity) {
        this(activity, true);
    }

    public YunduoProgressSubscriber(BaseActivity activity, boolean show) {
        this(show ? activity::getIProgressDialog : null, activity::noticeError);
    }

    public YunduoProgressSubscriber(BaseFragment view) {
        this(view, true);
    }

    public YunduoProgressSubscriber(BaseFragment view, boolean show) {
        this(show ? view::getIProgressDialog : null, view::noticeError);
    }

    protected YunduoProgressSubscriber(Supplier<Dialog> dialog, Consumer<String> notice) {
        mDialog = dialog;
        mNotice = notice;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (mDialog != null) {
            mShown = mDialog.get();
            mShown.show();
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
        onHandleComplete();
    }

    protected void onHandleComplete() {
    }

    private void dismiss() {
        if (mShown != null) {
            mShown.dismiss();
        }
    }

    @Override
    protected void onHandleError(Throwable e) {
        super.onHandleError(e);
        mNotice.accept(YunApplation.context.getString(R.string.network_error));
    }
}
