/*
 * Checks the two fields, sends them to user/login and, when the flag is zero, saves the session
 * into Setting and the user record into the local database, then opens MainActivity and closes
 * itself. The NetManager and DaoSession are injected in createComponent. The account is trimmed
 * but the password is sent as typed, and that same trimmed account and raw password are the values
 * stored.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;

import javax.inject.Inject;

/**
 * Signs the user in with account and password, stores the user and opens the main screen.
 */
public class LoginActivity extends BaseActivity {
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etAccount = findViewById(R.id.login_account);
        etPassword = findViewById(R.id.login_password);
        findViewById(R.id.login_btn).setOnClickListener(v -> login());
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        // If either field is empty, the login_empty message is shown and no request is made.
        if (CheckUtil.isEmpty(account) || CheckUtil.isEmpty(password)) {
            noticeError(getString(R.string.login_empty));
            return;
        }
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(this);
        // The token sent is whatever Setting holds before this login.
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("username", account);
        jsonObject.addProperty("password", password);
        // NO_CACHE sends each login attempt to the server.
        mNetManager.getApiData("user/login", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        YunduoApiResult<JsonObject> apiResult = JsonUtil.json2Bean(result.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                        });
                        if (apiResult.getFlag() != 0) {
                            noticeError(apiResult.getMsg());
                            return;
                        }
                        JsonObject data = apiResult.getData();
                        Setting setting = Setting.getInstance(mCtx);
                        // The same response id is stored as both the user id and the student id.
                        setting.setUserId(data.get("id").getAsLong());
                        setting.setStuId(data.get("id").getAsLong());
                        // The sign and token from the response replace the stored ones; other
                        // screens read the token from Setting for their requests.
                        setting.setTokenSign(data.get("sign").getAsString());
                        setting.setToken(data.get("token").getAsString());
                        setting.setTGTUserName(account);
                        setting.setTGTPWD(password);
                        // Deleting first leaves the table holding only the user who just logged
                        // in.
                        mDaoSession.getUserInfoDao().deleteAll();
                        // The whole data object is converted to UserInfo through JsonUtil.
                        mDaoSession.getUserInfoDao().insert(JsonUtil.json2Bean(data.toString(), UserInfo.class));
                        // MainActivity is started before finish, so going back from the main
                        // screen does not return to login.
                        startActivity(new Intent(mCtx, MainActivity.class));
                        finish();
                    }

                    @Override
                    protected void onHandleError(Throwable ex) {
                        // Transport errors show only the generic network message, while server
                        // rejections show the server's msg.
                        noticeError(getString(R.string.network_error));
                    }
                });
    }
}
