package com.dravadex.yunduoketang;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class YunApplation extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
    }

    /**
     * Stops the local server that plays encrypted videos; the players that start it are not here.
     */
    public void stopDRMServer() {
    }
}
