/*
 * Turns an OkGo string reply delivered through RxJava into typed data. The constructor fixes the
 * full generic type once, and each onNext parses the body with it and routes the result. Errors
 * from the stream reach the same onHandleError hook through onError.
 */
package com.dravadex.yunduoketang.net.subsciber;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.util.JsonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reads a reply as YunduoApiResult with data of type T: flag 0 hands the data to
 * onHandleSuccess, any other flag goes to onHandleError with the reply's message.
 */
public abstract class ApiSubscriber<T> implements Observer<Response<String>> {
    private final TypeToken<YunduoApiResult<T>> mType;

    @SuppressWarnings("unchecked")
    public ApiSubscriber(Class<T> clazz) {
        // getParameterized builds the type YunduoApiResult<clazz>, so Gson fills data as T instead
        // of a generic map.
        mType = (TypeToken<YunduoApiResult<T>>) TypeToken.getParameterized(YunduoApiResult.class, clazz);
    }

    @SuppressWarnings("unchecked")
    public ApiSubscriber(Context context, TypeToken<T> type) {
        // Does the same for a generic T such as a list, whose element type a plain Class would
        // lose.
        mType = (TypeToken<YunduoApiResult<T>>) TypeToken.getParameterized(YunduoApiResult.class, type.getType());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<String> response) {
        YunduoApiResult<T> result = JsonUtil.json2Bean(response.body(), mType);
        if (result.getFlag() == 0) {
            onHandleSuccess(result.getData());
        } else {
            onHandleError(new IllegalStateException(result.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        onHandleError(e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onHandleSuccess(T data);

    protected void onHandleError(Throwable e) {
        e.printStackTrace();
    }
}
