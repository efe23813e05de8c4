package com.dravadex.yunduoketang.net.subsciber;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that hands a reply to onHandleSuccess and a failure to onHandleError.
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onHandleSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onHandleError(e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onHandleSuccess(T t);

    protected void onHandleError(Throwable e) {
        e.printStackTrace();
    }
}
