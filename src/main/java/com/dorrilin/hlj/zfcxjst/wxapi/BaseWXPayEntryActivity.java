/*
 * Handles WeChat SDK callback intents. When the application-wide app id and event handler are both
 * set, it creates an API client for that id, passes the current intent to the handler and closes
 * itself; otherwise the activity stays open.
 */
package com.dorrilin.hlj.zfcxjst.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.util.CheckUtil;

/**
 * ClassName : BaseWXPayEntryActivity
 * Description : 微信支付回调类
 */
public class BaseWXPayEntryActivity extends AppCompatActivity {

    /**
     * Recreated on every callback and only used within that call.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!CheckUtil.isEmpty(YunApplation.appId) && !CheckUtil.isEmpty(YunApplation.eventHandler)) {
            //微信支付回调类
            api = WXAPIFactory.createWXAPI(this, YunApplation.appId);
            api.handleIntent(getIntent(), YunApplation.eventHandler);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!CheckUtil.isEmpty(YunApplation.appId) && !CheckUtil.isEmpty(YunApplation.eventHandler)) {
            //微信支付回调类
            api = WXAPIFactory.createWXAPI(this, YunApplation.appId);
            api.handleIntent(getIntent(), YunApplation.eventHandler);
            finish();
        }
    }
}
