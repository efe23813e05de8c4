/*
 * Shows the sign-out entry only when a user id is stored. Signing out clears the stored user and
 * the local user table, then asks the server for a fresh token, sending only the basic request
 * fields. When the token arrives it replaces the old one, LoginOutEvent notifies other screens and
 * the screen closes.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.event.LoginOutEvent;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * Settings: signing out, which forgets the user and takes a guest token as the guide does.
 */
public class SettingActivity extends BaseActivity {
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.title)).setText(R.string.setting);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        View loginOut = findViewById(R.id.setting_login_out);
        // -1 marks that no user is signed in, so guests never see sign out.
        loginOut.setVisibility(Setting.getInstance(this).getUserId() != -1 ? View.VISIBLE : View.GONE);
        loginOut.setOnClickListener(v -> loginOut());
    }

    private void loginOut() {
        // Local data is cleared before the request. If the request fails, the user stays signed
        // out locally, but the old token remains and the screen stays open.
        Setting.getInstance(this).clearUserInfo();
        mDaoSession.getUserInfoDao().deleteAll();
        // No token is sent; the reply's data is the new token string.
        mNetManager.postApiDataNoCache("company/getUserToken", BasicBean.newInstance(this))
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<String> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<String>>() {
                        });
                        if (result.getFlag() == 0) {
                            // The new token is saved before the event is posted, so screens
                            // reacting to LoginOutEvent already read it.
                            Setting.getInstance(mCtx).setToken(result.getData());
                            EventBus.getDefault().post(new LoginOutEvent());
                            finish();
                        } else {
                            noticeError(result.getMsg());
                        }
                    }
                });
    }
}
