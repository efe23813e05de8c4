/*
 * Fills MyInvoiceActivity's NetManager and DaoSession fields from two providers. injectMembers
 * asks each provider for a value on every call and passes it to the static setters. Those setters
 * write the package-private fields directly, which requires this class to sit in the same package.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInvoiceActivity_MembersInjector implements MembersInjector<MyInvoiceActivity> {
    private final Provider<NetManager> mNetManagerProvider;
    private final Provider<DaoSession> mDaoSessionProvider;

    public MyInvoiceActivity_MembersInjector(Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
        this.mNetManagerProvider = mNetManagerProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
    }

    public static MembersInjector<MyInvoiceActivity> create(Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
        return new MyInvoiceActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
    }

    @Override
    public void injectMembers(MyInvoiceActivity instance) {
        // NetManager is set before DaoSession, and each provider's get() is called once per
        // injection.
        injectMNetManager(instance, mNetManagerProvider.get());
        injectMDaoSession(instance, mDaoSessionProvider.get());
    }

    public static void injectMNetManager(MyInvoiceActivity instance, NetManager mNetManager) {
        instance.mNetManager = mNetManager;
    }

    public static void injectMDaoSession(MyInvoiceActivity instance, DaoSession mDaoSession) {
        instance.mDaoSession = mDaoSession;
    }
}
