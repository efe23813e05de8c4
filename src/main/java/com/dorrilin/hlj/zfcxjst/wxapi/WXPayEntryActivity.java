package com.dorrilin.hlj.zfcxjst.wxapi;

/**
 * Description : 微信支付回调
 */
public class WXPayEntryActivity extends BaseWXPayEntryActivity {
}
