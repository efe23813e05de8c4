package com.dravadex.yunduoketang.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly and hands each message on with the owner, while
 * the owner is still there.
 */
public abstract class WeakReferenceHandler<T> extends Handler {
    private final WeakReference<T> mOwner;

    public WeakReferenceHandler(T owner) {
        super(Looper.getMainLooper());
        mOwner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T owner = mOwner.get();
        if (owner != null) {
            handleMessage(msg, owner);
        }
    }

    protected abstract void handleMessage(Message msg, T owner);
}
