package com.dorrilin.hlj.zfcxjst.wxapi;

/**
 * Description : 微信回调
 */
public class WXEntryActivity extends BaseWXPayEntryActivity {
}
