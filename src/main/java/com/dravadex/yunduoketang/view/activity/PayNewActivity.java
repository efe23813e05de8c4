/*
 * Creates an order from the intent's extras as soon as the screen opens, then shows its name and
 * price. When the WeChat button is tapped, it asks the server to sign a payment for that order
 * number. sendPayReq builds a PayReq from the signed fields, registers this screen as the
 * application's static answer handler and launches WeChat. onResp reports the outcome and, on
 * success, posts PaySuccessEvent and closes. The button does nothing until createOrder has stored
 * mOrder.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.OrderBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.event.PaySuccessEvent;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Makes the order of a course ("comId", with PAY_KEY_PACKAGEID for a package) or of a member
 * level's price (PAY_KEY_MEMBERID, PAY_KEY_MEMBERTYPE), shows it and pays it through WeChat.
 */
public class PayNewActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Built in onCreate rather than injected, so it exists before createOrder runs.
     */
    private NetManager mNetManager;
    /**
     * Set only by a successful createOrder. payWechat checks it, so a tap before the order
     * arrives, or after creation failed, sends nothing.
     */
    private OrderBean mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_new);
        ((TextView) findViewById(R.id.title)).setText(R.string.pay_title);
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        findViewById(R.id.pay_wechat).setOnClickListener(v -> payWechat());
        mNetManager = new NetManager(this);
        createOrder();
    }

    /**
     * Shared base of both requests: the basic request fields plus the session token and school id.
     */
    private JsonObject newRequest() {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(this).getSchoolId());
        return jsonObject;
    }

    private void createOrder() {
        JsonObject jsonObject = newRequest();
        // A member id above 0 chooses the membership order. A value of 0, which is also the
        // default when the extra is absent, falls through to the course order, where packageId
        // likewise defaults to 0.
        int memberId = getIntent().getIntExtra(Common.PAY_KEY_MEMBERID, 0);
        if (memberId > 0) {
            jsonObject.addProperty("memberId", memberId);
            jsonObject.addProperty("memberType", getIntent().getStringExtra(Common.PAY_KEY_MEMBERTYPE));
        } else {
            jsonObject.addProperty("comId", getIntent().getStringExtra("comId"));
            jsonObject.addProperty("packageId", getIntent().getIntExtra(Common.PAY_KEY_PACKAGEID, 0));
        }
        mNetManager.postApiDataNoCache(UrlList.PAYORDER_CREATE_ORDER, jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<OrderBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<OrderBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            // The name and price shown come from the stored order; the price is
                            // formatted by CommonUtil.covertYuanToString behind the yuan sign.
                            mOrder = result.getData();
                            ((TextView) findViewById(R.id.pay_name)).setText(mOrder.getCommodityName());
                            ((TextView) findViewById(R.id.pay_price)).setText("￥" + CommonUtil.covertYuanToString(mOrder.getPayPrice()));
                        } else {
                            noticeError(result.getMsg());
                        }
                    }
                });
    }

    private void payWechat() {
        if (mOrder == null) {
            return;
        }
        // The order number travels in the path; the body carries only the token and school id.
        mNetManager.postApiDataNoCache(UrlList.getPayorderApppaynew(mOrder.getOrderNum()), newRequest())
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<JsonObject> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                        });
                        if (result.getFlag() == 0) {
                            // The data object holds the server-signed fields that WeChat needs,
                            // and sendPayReq copies them one by one.
                            sendPayReq(result.getData());
                        } else {
                            noticeError(result.getMsg());
                        }
                    }
                });
    }

    private void sendPayReq(JsonObject data) {
        PayReq req = new PayReq();
        // Each key must be present: JsonObject.get returns null for a missing key, and the
        // following getAsString then throws.
        req.appId = data.get("appid").getAsString();
        req.partnerId = data.get("partnerid").getAsString();
        req.prepayId = data.get("prepayid").getAsString();
        req.packageValue = data.get("package").getAsString();
        req.nonceStr = data.get("noncestr").getAsString();
        req.timeStamp = data.get("timestamp").getAsString();
        req.sign = data.get("sign").getAsString();
        // WeChat answers through WXPayEntryActivity, which hands the answer to this screen.
        YunApplation.appId = req.appId;
        // Both statics are overwritten by each send, so the answer goes to the screen that sent
        // last.
        YunApplation.eventHandler = this;
        // When sendReq returns false, the not-installed notice is shown and the screen stays open
        // for another try.
        if (!WXAPIFactory.createWXAPI(this, req.appId).sendReq(req)) {
            noticeError("未安装微信，支付未完成");
        }
    }

    /**
     * Only answers matter here; requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK posts PaySuccessEvent and closes the screen. A cancel or any other code just
        // shows a toast and leaves the order on screen so it can be paid again.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShort("支付成功");
            EventBus.getDefault().post(new PaySuccessEvent());
            finish();
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showShort("支付已取消");
        } else {
            ToastUtils.showShort("支付失败");
        }
    }
}
