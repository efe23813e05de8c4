package com.dravadex.yunduoketang;

import android.app.Application;
import android.content.Context;

import com.dravadex.yunduoketang.database.dao.DaoMaster;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.di.AppComponent;
import com.dravadex.yunduoketang.di.AppModule;
import com.dravadex.yunduoketang.di.DaggerAppComponent;
import com.lzy.okgo.OkGo;
import com.dravadex.yunduoketang.net.interceptor.NetLogInterceptor;
import com.dravadex.yunduoketang.net.interceptor.TokenOutTimeInterceptor;
import com.dravadex.yunduoketang.util.ApplicationUtils;
import com.dravadex.yunduoketang.view.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class YunApplation extends Application {

    public static Context context;
    public static boolean isTikuSyning;
    private static YunApplation sApplation;
    private DaoSession mDaoSession;
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        sApplation = this;
        ApplicationUtils.register(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new NetLogInterceptor())
                .addInterceptor(new TokenOutTimeInterceptor());
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
        mDaoSession = DaoMaster.newDevSession(this, "yunduo-db");
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public DaoSession getMDaoSession() {
        return mDaoSession;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public static MainActivity getMaiActivity() {
        return ApplicationUtils.findActivity(MainActivity.class);
    }

    /**
     * Stops the local server that plays encrypted videos; the players that start it are not here.
     */
    public void stopDRMServer() {
    }

    public static YunApplation getYunApplation() {
        return sApplation;
    }
}
