package com.dravadex.yunduoketang;

import com.lzy.okgo.OkGo;
import com.dravadex.yunduoketang.net.UrlList;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.Request;
import schoolserver.SchoolServer;

/**
 * Starts the school server stand-in on a free port and points the app at it: ROOT_URL by its
 * setting, and the app's absolute URLs by an interceptor on the client handed to OkGo.
 */
public class LocalServer {

    public static SchoolServer start() throws IOException {
        SchoolServer server = new SchoolServer(SchoolServer.SEED);
        int port = server.start(0);
        UrlList.ROOT_URL = "http://127.0.0.1:" + port + "/appApi/";
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }).build());
        return server;
    }

    /** Runs the main looper, as replies arrive on it, until the condition holds (10 s at most). */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
