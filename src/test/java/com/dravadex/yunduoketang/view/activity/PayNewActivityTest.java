/*
 * Drives the pay screen under Robolectric against the test server. A test starts PayNewActivity
 * with member or course extras, waits for a price to show, and then checks the order the server
 * recorded. Paying goes through the WeChat button, which ends in the not-installed toast. WeChat's
 * reply is then fed to WXPayEntryActivity through the SDK's send path, so its effect on both
 * screens can be checked.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilin.hlj.zfcxjst.wxapi.WXPayEntryActivity;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.YunApplation;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PayNewActivityTest extends ServerTest {
    private PayNewActivity pay;

    /**
     * The newest order the server has stored; it throws when the server holds none, so call it
     * only after the pay screen has made an order.
     */
    private JsonObject lastOrder() {
        return server.data.orders.get(server.data.orders.size() - 1);
    }

    /** The pay screen as a 去开通 row of 黄金会员's 年卡 starts it, once its order shows. */
    private void startMemberPay() throws Exception {
        signIn(1001);
        start(new Intent().putExtra(Common.PAY_KEY_MEMBERID, 12).putExtra("comId", 12).putExtra(Common.PAY_KEY_MEMBERTYPE, "gm"));
    }

    private void start(Intent intent) throws Exception {
        // The caller's Intent carries extras only, or comes from another screen; setting the class
        // here makes it target PayNewActivity in both cases.
        intent.setClass(RuntimeEnvironment.getApplication(), PayNewActivity.class);
        pay = Robolectric.buildActivity(PayNewActivity.class, intent).setup().get();
        // The price text fills in only after the server answers, so waiting for it is what makes
        // the new order present in server.data.
        assertTrue(idleUntil(() -> ((TextView) pay.findViewById(R.id.pay_price)).length() > 0));
    }

    private void payWithWechat() throws Exception {
        pay.findViewById(R.id.pay_wechat).performClick();
        // With no WeChat app in the test environment, the click ends in this toast rather than a
        // hand-off to WeChat; the wait fails the test if the toast never shows.
        assertTrue(idleUntil(() -> "未安装微信，支付未完成".equals(toastText())));
    }

    /** WeChat's answer to the pay, as WeChat sends it to the app's WXPayEntryActivity. */
    private WXPayEntryActivity answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response is put into a Bundle the way the SDK carries it between apps.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // The content carries the static app id from YunApplation, the same value the last test
        // clears.
        args.content = "weixin://sendresp?appid=" + YunApplation.appId;
        args.bundle = bundle;
        // send starts an activity instead of calling it; nextStarted picks up that Intent, and the
        // token extra is added before the entry activity is built from it.
        MMessageActV2.send(app, args);
        Intent intent = VipAreaActivityTest.nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void aLevelsPriceOpensThePayScreenWithAnUnpaidMemberOrder() throws Exception {
        signIn(1001);
        RecyclerView list = Robolectric.buildActivity(VipAreaActivity.class).setup().get().findViewById(R.id.recyclerview);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0));
        list.getChildAt(0).findViewById(R.id.bt_buy).performClick();
        // Counted after the click but before the pay screen starts, so the +1 below shows that the
        // pay screen itself created the order.
        int orders = server.data.orders.size();
        start(VipAreaActivityTest.nextStarted());
        assertEquals(orders + 1, server.data.orders.size());
        assertEquals("黄金会员月卡", ((TextView) pay.findViewById(R.id.pay_name)).getText().toString());
        assertEquals("￥30.00", ((TextView) pay.findViewById(R.id.pay_price)).getText().toString());
        JsonObject order = lastOrder();
        assertEquals("未支付", order.get("payStatus").getAsString());
        assertEquals("MEMBER", order.get("commdityType").getAsString());
        assertEquals(1001, order.get("userId").getAsInt());
        assertEquals(11, order.get("schoolId").getAsInt());
    }

    @Test
    public void aCourseComIdMakesAClassOrder() throws Exception {
        signIn(1001);
        start(new Intent().putExtra("comId", "102"));
        assertEquals("会计实务", ((TextView) pay.findViewById(R.id.pay_name)).getText().toString());
        // A course comId, passed as a string, gives COMMODITY_CLASS, while the member path gives
        // MEMBER.
        assertEquals("COMMODITY_CLASS", lastOrder().get("commdityType").getAsString());
    }

    @Test
    public void withoutWechatTheOrderStaysUnpaid() throws Exception {
        startMemberPay();
        payWithWechat();
        String orderNum = lastOrder().get("orderNum").getAsString();
        // The app still asked the server for pay data for this order before WeChat's absence
        // stopped it.
        assertTrue(server.requests.stream().anyMatch(r -> r.path.endsWith("payOrder/appPayNew/" + orderNum)));
        assertEquals("未支付", lastOrder().get("payStatus").getAsString());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void wechatsAnswerReachesThePayScreen() throws Exception {
        startMemberPay();
        payWithWechat();
        // -2 is the SDK's user-cancel code: the entry screen closes and the pay screen stays.
        WXPayEntryActivity entry = answer(-2);
        assertEquals("支付已取消", toastText());
        assertTrue(entry.isFinishing());
        assertFalse(pay.isFinishing());

        // The order is marked paid on the server before the success reply; with errCode 0, both
        // the entry screen and the pay screen finish.
        lastOrder().addProperty("payStatus", "支付成功");
        entry = answer(0);
        assertEquals("支付成功", toastText());
        assertTrue(entry.isFinishing());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void withNoPayInProgressTheCallbackPassesNothingOn() throws Exception {
        // Clearing the static app id and handler leaves no pay in progress, so the entry screen
        // stays open even for a success code.
        YunApplation.appId = null;
        YunApplation.eventHandler = null;
        assertFalse(answer(0).isFinishing());
    }
}
