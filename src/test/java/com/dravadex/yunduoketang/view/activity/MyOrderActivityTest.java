/*
 * Tests the order list and the invoice form against the test server as user 1001: tab counts, each
 * row's pay and invoice views, cancelling the unpaid order, and applying or reapplying for an
 * invoice. start builds the order screen and waits for both the counts and the first tab's five
 * rows; row scrolls the list so a row exists before its views are read. The invoice form is built
 * either from the intent the order list started for a result or directly for an order id. The
 * tests then check the bills and orders the server stored and the requests it received.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class MyOrderActivityTest extends ServerTest {
    private MyOrderActivity activity;

    /** Opens 我的订单 as the user centre does, and waits for the counts and the first tab's rows. */
    private void start() throws Exception {
        signIn(1001);
        activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Waits on the adapter's item count, not the child count, because all five rows need not
        // be laid out at once.
        assertTrue(idleUntil(() -> tabs().contains("全部(5)") && list(0).getAdapter().getItemCount() == 5));
    }

    private RecyclerView list(int tab) {
        View page = activity.tabFragments.get(tab).getView();
        return page == null ? null : page.findViewById(R.id.swipe_target);
    }

    private List<String> tabs() {
        return texts(activity.findViewById(R.id.tl_2));
    }

    /** The row as the list lays it out, scrolled to. */
    private View row(int tab, int position) throws Exception {
        // RecyclerView only lays out rows near the visible area, so a lower row must be scrolled
        // to and laid out before a holder exists for its position.
        list(tab).scrollToPosition(position);
        assertTrue(idleUntil(() -> list(tab).findViewHolderForAdapterPosition(position) != null));
        return list(tab).findViewHolderForAdapterPosition(position).itemView;
    }

    private JsonObject bill(int orderId) {
        // reduce keeps the last match, so if several bills exist for one order the last one in the
        // server's list is returned; null when there is none.
        return server.data.bills.stream().filter(b -> b.get("orderId").getAsInt() == orderId)
                .reduce((a, b) -> b).orElse(null);
    }

    private MyInvoiceActivity invoice(Intent intent) throws Exception {
        MyInvoiceActivity invoice = Robolectric.buildActivity(MyInvoiceActivity.class, intent).setup().get();
        // The form fills its title field after it has loaded, so waiting for text there means the
        // form is ready to read and edit.
        assertTrue(idleUntil(() -> text(invoice, R.id.et_invoice_fptt).length() > 0));
        return invoice;
    }

    private MyInvoiceActivity invoice(int orderId, String name, double price) throws Exception {
        signIn(1001);
        // Carries the same extras the order list sends for a first application: name, price and
        // order id, with no billId.
        return invoice(new Intent(com.dravadex.yunduoketang.YunApplation.context, MyInvoiceActivity.class)
                .putExtra("commodityName", name).putExtra("payPrice", price).putExtra("orderId", orderId));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheCountsAndEachOrdersStateAndInvoiceButtons() throws Exception {
        start();
        // Five orders: four complete and one unfinished.
        assertEquals(List.of("全部(5)", "已完成(4)", "未完成(1)"), tabs());
        List<String> texts = texts(list(0));
        // Each string must appear somewhere in the first tab's flattened row texts; contains
        // ignores which row and in what order.
        for (String text : new String[]{"课程套餐:教师资格全程班", "订单编号：YD202611300005", "订单金额：￥599.00", "支付状态：未支付",
                "课程:会计实务", "下单时间：2026-10-01 10:00:00", "订单金额：￥199.50", "支付状态：支付成功",
                "支付时间：2026-10-01 10:02:00", "发票状态：未开票", "发票状态：已退回", "重新申请", "发票状态：开票完成"}) {
            assertTrue(text, texts.contains(text));
        }
        // Position 0 is the unpaid order: its pay buttons are shown and it has no pay time.
        View unpaid = row(0, 0);
        assertEquals(View.VISIBLE, visibility(unpaid, R.id.order_pay_layout));
        assertEquals(View.GONE, visibility(unpaid, R.id.order_pay_time));
        // Position 1 shows no invoice section, position 2 shows its invoice view.
        assertEquals(View.GONE, visibility(row(0, 1), R.id.order_invoice_layout));
        assertEquals(View.VISIBLE, visibility(row(0, 2), R.id.order_invoice_show));
        // Position 3 has the returned bill: its pay section is hidden and its apply button is
        // shown for reapplying.
        View returned = row(0, 3);
        assertEquals(View.GONE, visibility(returned, R.id.order_pay_layout));
        assertEquals(View.VISIBLE, visibility(returned, R.id.order_invoice_apply));
        assertEquals(View.VISIBLE, visibility(row(0, 4), R.id.order_invoice_apply));
    }

    @Test
    public void unfinishedTabListsOnlyTheUnpaidOrder() throws Exception {
        start();
        ((ViewGroup) activity.findViewById(R.id.tl_2)).getChildAt(2).performClick();
        assertTrue(idleUntil(() -> list(2) != null && list(2).getAdapter().getItemCount() == 1));
        assertTrue(texts(list(2)).contains("课程套餐:教师资格全程班"));
    }

    @Test
    public void cancellingTheUnpaidOrderRemovesIt() throws Exception {
        start();
        row(0, 0).findViewById(R.id.order_pay_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
        // Both the count and the first tab drop from 5 to 4, and the unpaid order 4105 is gone
        // from the server's orders.
        assertTrue(idleUntil(() -> tabs().contains("全部(4)") && list(0).getAdapter().getItemCount() == 4));
        assertEquals(List.of("全部(4)", "已完成(4)", "未完成(0)"), tabs());
        assertTrue(server.data.orders.stream().noneMatch(o -> o.get("id").getAsInt() == 4105));
    }

    @Test
    public void applyingForAnInvoiceAsAPersonPutsItUnderReview() throws Exception {
        start();
        row(0, 4).findViewById(R.id.order_invoice_apply).performClick();
        // Apply starts the form for a result with request code 54321 and the order's name, price
        // 199.5 and id 4101, with no billId on a first application.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(54321, started.requestCode);
        assertEquals("会计实务", started.intent.getStringExtra("commodityName"));
        assertEquals(199.5, started.intent.getDoubleExtra("payPrice", 0), 0);
        assertEquals(4101, started.intent.getIntExtra("orderId", -1));
        assertFalse(started.intent.hasExtra("billId"));

        MyInvoiceActivity invoice = invoice(started.intent);
        // The price 199.5 is shown with two decimals.
        assertEquals("199.50", text(invoice, R.id.et_invoice_price));
        ((Spinner) invoice.findViewById(R.id.et_invoice_header_type)).setSelection(1);
        // Choosing header type 1 hides the tax-number block and relabels the title field; the
        // spinner reports the choice through the main looper, so this waits for the change.
        assertTrue(idleUntil(() -> invoice.findViewById(R.id.et_invoice_layout_qysh).getVisibility() == View.GONE));
        assertEquals("个人姓名", text(invoice, R.id.et_invoice_fptt_title));
        invoice.findViewById(R.id.btn_invoice_confirm).performClick();
        assertTrue(idleUntil(invoice::isFinishing));
        // The new bill is stored with status 1 and the personal header type, with the prefilled
        // name kept as companyName.
        assertEquals("1", bill(4101).get("status").getAsString());
        assertEquals("个人", bill(4101).get("headerType").getAsString());
        assertEquals("林海", bill(4101).get("companyName").getAsString());

        // Hands the form's result back to the order list as the system would, after which the
        // row's invoice status shows under review.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
        assertTrue(idleUntil(() -> texts(list(0)).contains("发票状态：审核中")));
    }

    @Test
    public void applyingAgainFillsTheReturnedBillAndUpdatesIt() throws Exception {
        start();
        row(0, 3).findViewById(R.id.order_invoice_apply).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Reapplying passes the returned bill's id, 801, so the form loads that bill.
        assertEquals(801, intent.getIntExtra("billId", 0));

        MyInvoiceActivity invoice = invoice(intent);
        // The bill's rejection message is shown and the company fields are filled from it.
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.err_invoice_layout).getVisibility());
        assertEquals("开户银行与税号不符，请核对后重新申请", text(invoice, R.id.err_invoice_message));
        assertEquals("深海教育科技有限公司", text(invoice, R.id.et_invoice_fptt));
        assertEquals("91330100MA2AB1234X", text(invoice, R.id.et_invoice_qysh));
        ((EditText) invoice.findViewById(R.id.et_invoice_khyh)).setText("招商银行西湖支行");
        invoice.findViewById(R.id.btn_invoice_confirm).performClick();
        assertTrue(idleUntil(invoice::isFinishing));
        // The order's last bill now has status 1, the new bank name and no message field.
        assertEquals("1", bill(4102).get("status").getAsString());
        assertEquals("招商银行西湖支行", bill(4102).get("bankName").getAsString());
        assertFalse(bill(4102).has("message"));
    }

    @Test
    public void applyingAgainForABillWithoutAMessageFillsTheForm() throws Exception {
        start();
        // A JSON null message must still let the form fill from the bill, while keeping the error
        // block hidden.
        bill(4102).add("message", JsonNull.INSTANCE);
        row(0, 3).findViewById(R.id.order_invoice_apply).performClick();
        MyInvoiceActivity invoice = invoice(shadowOf(activity).getNextStartedActivityForResult().intent);
        assertEquals("91330100MA2AB1234X", text(invoice, R.id.et_invoice_qysh));
        assertEquals(View.GONE, invoice.findViewById(R.id.err_invoice_layout).getVisibility());
    }

    @Test
    public void aWrongTaxNumberIsRefusedBeforeSending() throws Exception {
        MyInvoiceActivity invoice = invoice(4101, "会计实务", 199.5);
        // Every company field is filled, but the tax number has only five characters, which the
        // form's own check refuses.
        int[] ids = {R.id.et_invoice_qysh, R.id.et_invoice_khyh, R.id.et_invoice_yhzh, R.id.et_invoice_qydz, R.id.et_invoice_qydh};
        String[] values = {"12345", "招商银行杭州分行", "6214830100001234", "杭州市西湖区文三路100号", "0571-88886666"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) invoice.findViewById(ids[i])).setText(values[i]);
        }
        invoice.findViewById(R.id.btn_invoice_confirm).performClick();
        // The toast is read at once, with no wait, and no addPayBill request reaches the server,
        // so order 4101 still has no bill.
        assertEquals("请输入正确的发票税号！", toastText());
        assertTrue(server.requests.stream().noneMatch(r -> r.path.endsWith("payBill/addPayBill")));
        assertNull(bill(4101));
    }

    @Test
    public void applyingForAnInvoicedOrderShowsTheServersMessage() throws Exception {
        // Order 4103 already has a bill at status 2; the server refuses the new application with a
        // toast, the form stays open and the bill keeps status 2.
        MyInvoiceActivity invoice = invoice(4103, "商务英语", 99);
        ((Spinner) invoice.findViewById(R.id.et_invoice_header_type)).setSelection(1);
        assertTrue(idleUntil(() -> invoice.findViewById(R.id.et_invoice_layout_qysh).getVisibility() == View.GONE));
        invoice.findViewById(R.id.btn_invoice_confirm).performClick();
        assertTrue(idleUntil(() -> "该订单已申请发票".equals(String.valueOf(toastText()))));
        assertFalse(invoice.isFinishing());
        assertEquals("2", bill(4103).get("status").getAsString());
    }

    @Test
    public void aRowReusedFromAFreeOrderShowsThePaidOnesInvoiceRow() throws Exception {
        start();
        RecyclerView list = list(0);
        // Binds one holder to position 1 and then to 4, as recycling would, to check that binding
        // 4 shows the invoice views again after position 1 had hidden them.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals(View.GONE, visibility(holder.itemView, R.id.order_invoice_layout));
        list.getAdapter().bindViewHolder(holder, 4);
        assertEquals(View.VISIBLE, visibility(holder.itemView, R.id.order_invoice_layout));
        assertEquals(View.VISIBLE, visibility(holder.itemView, R.id.order_invoice_apply));
    }
}
