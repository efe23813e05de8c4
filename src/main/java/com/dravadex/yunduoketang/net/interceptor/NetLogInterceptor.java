/*
 * Inspects each response after the request has gone through the rest of the chain. For requests
 * the base class does not exempt, it parses the body as the common API envelope. A flag of -2
 * makes the main activity show its exit dialog with argument 0, and a flag of 20 shows it with
 * argument 1. The response itself is returned unchanged in every case.
 */
package com.dravadex.yunduoketang.net.interceptor;

import com.google.gson.reflect.TypeToken;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetLogInterceptor extends BaseInterceptor {
    public static final String TAG = "NetLogInterceptor.java";
    ConfirmDialog exitDialog;
    MainActivity mainActivity;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!isGreen(request)) {
            // Reads a copy of the body, so the caller still receives a readable response.
            String string = getResponseData(response);
            checkTokenValided(string);
        }
        return response;
    }

    private void checkTokenValided(String string) {
        if (CheckUtil.isNotEmpty(string)) {
            BaseYunduoApi yunduoApi = null;
            try {
                // Parse failures are swallowed and leave the result null, so a body that is not
                // envelope JSON is simply ignored.
                yunduoApi = JsonUtil.json2Bean(string, new TypeToken<BaseYunduoApi>() {
                });
            } catch (Exception ignored) {
            }
            if (CheckUtil.isEmpty(yunduoApi)) return;
            if (yunduoApi.getFlag() == -2) {
                MainActivity mainActivity = YunApplation.getMaiActivity();
                if (CheckUtil.isNotEmpty(mainActivity)) {
                    // The interceptor may run off the main thread, so the dialog is posted to the
                    // UI thread; nothing happens when no main activity is registered.
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.showExitDialog(0);
                        }
                    });
                }

            } else if (yunduoApi.getFlag() == 20) {
                MainActivity mainActivity = YunApplation.getMaiActivity();
                if (CheckUtil.isNotEmpty(mainActivity)) {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.showExitDialog(1);
                        }
                    });
                }
            }
        }
    }

}
