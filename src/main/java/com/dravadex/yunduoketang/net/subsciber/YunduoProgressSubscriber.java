package com.dravadex.yunduoketang.net.subsciber;

import android.app.Activity;
import android.content.Context;

import com.dravadex.yunduoketang.view.dialog.ProgressDialog;

import io.reactivex.disposables.Disposable;

/**
 * A BaseSubscriber that shows a progress dialog on the activity while the request runs, unless
 * asked not to.
 */
public abstract class YunduoProgressSubscriber<T> extends BaseSubscriber<T> {
    private final Context mContext;
    private final boolean mShowDialog;
    private ProgressDialog mDialog;

    public YunduoProgressSubscriber(Context context) {
        this(context, true);
    }

    public YunduoProgressSubscriber(Context context, boolean showDialog) {
        mContext = context;
        mShowDialog = showDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mShowDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new ProgressDialog(mContext);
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
        onHandleComplete();
    }

    protected void onHandleComplete() {
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
