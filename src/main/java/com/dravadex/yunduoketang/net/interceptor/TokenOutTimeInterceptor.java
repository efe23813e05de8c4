/*
 * Retries requests whose token has expired and reacts to invalid-login responses. A non-exempt
 * POST whose response carries flag 100 triggers a synchronous token fetch. On success the new
 * token is saved in Setting, the original request body is re-parsed as JSON with its token member
 * overwritten, and the request is resent through NetManager.getDataAgain; that response replaces
 * the original. Otherwise the response is checked for flag -2 or 20 and the user is shown the exit
 * dialog or, failing that, sent to login.
 */
package com.dravadex.yunduoketang.net.interceptor;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;
import com.dravadex.yunduoketang.util.ApplicationUtils;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class TokenOutTimeInterceptor extends BaseInterceptor {

    public static final String TAG = "TokenOutTimeInterceptor.java";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!isGreen(request)) {
            String string = getResponseData(response);
            // checkTokenOutTime must run first, because it stores the refreshed token that the
            // resend reads back from Setting.
            boolean isOutTime = checkTokenOutTime(request.method(), string);
            if (isOutTime) {
                // Resend the request with the refreshed token
                RequestBody requestBody = request.body();
                // Only POST requests reach this branch; their body is written into a buffer and
                // parsed as a JSON object, so the body is expected to be JSON.
                Buffer bufferedSink = new Buffer();
                requestBody.writeTo(bufferedSink);
                JsonObject jsonObject = JsonUtil.json2Bean(bufferedSink.readUtf8(), new TypeToken<JsonObject>() {
                });
                // addProperty replaces an existing token member, so the resend carries the new
                // token while the other fields stay as sent.
                jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
                // The original is closed, and the resent response is returned in its place.
                response.close();
                // The resent response is returned as-is, without going through the invalid-login
                // check below.
                response = NetManager.getDataAgain(request.url().toString(), jsonObject);
            } else {
                checkTokenValided(string);
            }
        }
        return response;
    }

    /**
     * token是否有效
     */
    private void checkTokenValided(String responseData) {
        if (CheckUtil.isNotEmpty(responseData)) {
            BaseYunduoApi yunduoApi = null;
            try {
                yunduoApi = JsonUtil.json2Bean(responseData, new TypeToken<BaseYunduoApi>() {
                });
            } catch (Exception ignored) {
            }
            if (CheckUtil.isEmpty(yunduoApi)) return;
            if (yunduoApi.getFlag() == -2) {
                MainActivity mainActivity = YunApplation.getMaiActivity();
                if (CheckUtil.isNotEmpty(mainActivity)) {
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
                } else {
                    // Without a main activity, flag 20 falls back to whatever activity is on top:
                    // user info is cleared, the login screen is started, and that activity is
                    // finished.
                    Activity top = ApplicationUtils.getTopActivity();
                    if (top != null) {
                        Setting.getInstance(YunApplation.context).clearUserInfo();
                        Intent intent = new Intent(top,
                                LoginActivity.class);
                        top.startActivity(intent);
                        top.finish();
                    }
                }
            }
        }
    }

    private boolean checkTokenOutTime(String method, String responseData) {
        try {
            // Returns true only when every step succeeds: POST method, non-empty body, parsable
            // envelope, flag 100, and a token fetch reporting flag 0. For example, a GET answered
            // with flag 100 gets no refresh.
            if (!"POST".equalsIgnoreCase(method)) {
                return false;
            }
            if (!CheckUtil.isNotEmpty(responseData)) {
                return false;
            }
            BaseYunduoApi yunduoApi = null;
            try {
                yunduoApi = JsonUtil.json2Bean(responseData, new TypeToken<BaseYunduoApi>() {
                });
            } catch (Exception ignored) {
            }
            if (CheckUtil.isEmpty(yunduoApi)) {
                return false;
            } else {
                if (yunduoApi.getFlag() == 100) {
                    //刷新token
                    YunduoApiResult<String> syncTokenResult = JsonUtil.json2Bean(NetManager.getSyncUserToken().body().string(),
                            new TypeToken<YunduoApiResult<String>>() {
                            });
                    // A non-zero flag from the token fetch falls through to false, so the original
                    // response is kept and goes through checkTokenValided instead.
                    if (syncTokenResult.getFlag() == 0) {
                        String token = syncTokenResult.getData();
                        Setting.getInstance(YunApplation.context).setToken(token);
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            // Any failure, including the network call or parsing inside the refresh, is reported
            // as not timed out.
            return false;
        }
        return false;
    }
}
