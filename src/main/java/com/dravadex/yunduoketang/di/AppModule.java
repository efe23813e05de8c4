/*
 * Supplies the application instance as the Context, and the DaoSession it holds, to AppComponent.
 */
package com.dravadex.yunduoketang.di;

import android.content.Context;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final YunApplation mApplication;

    public AppModule(YunApplation application) {
        mApplication = application;
    }

    @Provides
    Context provideContext() {
        return mApplication;
    }

    @Provides
    DaoSession provideDaoSession() {
        // Unscoped, so each injection asks the application again and gets whatever getMDaoSession
        // returns at that moment.
        return mApplication.getMDaoSession();
    }
}
