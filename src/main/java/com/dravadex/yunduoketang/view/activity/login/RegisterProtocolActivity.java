/*
 * Shows one of two agreement texts chosen by the int "type" extra. A value of 1, or a missing
 * extra, gives the user agreement title; any other value gives the privacy title. The same number
 * is sent to user/registerAgreement, and the returned text fills protocol_content. The NetManager
 * is built here on the application context rather than injected.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

/**
 * Shows the user agreement (type 1) or the privacy policy (type 2).
 */
public class RegisterProtocolActivity extends BaseActivity {
    public static final String KEY_TYPE = "type";

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, RegisterProtocolActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_protocol);
        // Defaults to 1, so a start without startActivity's extra shows the user agreement.
        int type = getIntent().getIntExtra(KEY_TYPE, 1);
        ((TextView) findViewById(R.id.title)).setText(type == 1 ? R.string.user_protocol : R.string.hide_protocol);
        TextView tvContent = findViewById(R.id.protocol_content);
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("type", type);
        // ApiSubscriber is typed with String.class and hands onHandleSuccess a String, which is
        // shown as it arrives.
        new NetManager(YunApplation.context).getApiData("user/registerAgreement", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<String>(String.class) {
                    @Override
                    protected void onHandleSuccess(String content) {
                        // setText with a String shows the content as plain text, so any HTML tags
                        // in it appear literally.
                        tvContent.setText(content);
                    }
                });
    }
}
