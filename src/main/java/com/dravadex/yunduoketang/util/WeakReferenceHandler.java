package com.dravadex.yunduoketang.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly and drops messages once the owner is gone.
 */
public abstract class WeakReferenceHandler<T> extends Handler {
    private final WeakReference<T> mReference;

    public WeakReferenceHandler(T reference) {
        super(Looper.getMainLooper());
        mReference = new WeakReference<>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        T reference = mReference.get();
        if (reference != null) {
            handleMessage(msg, reference);
        }
    }

    protected abstract void handleMessage(Message msg, T reference);
}
