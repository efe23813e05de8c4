// The school server stand-in's order and invoice paths: the signed-in user's orders in a school,
// cancelling an unpaid one, and applying, or applying again, for a paid one's invoice.
package schoolserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class OrderApi {
    /** Bill states of a returned invoice, which may be applied for again. */
    private static final List<String> RETURNED = List.of("11", "22", "24");
    private static final String[] FORM = {"headerType", "companyName", "email", "contactPhone", "billTaxNo",
            "bankName", "bankNo", "regAddress", "regPhone"};

    private static boolean paid(JsonObject order) {
        return "支付成功".equals(HomeApi.str(order, "payStatus"));
    }

    /** The signed-in user's orders in the request's school, newest first. */
    private static List<JsonObject> orders(SchoolServer server, SchoolServer.Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : MessageApi.ofUser(server, req, server.data.orders)) {
            if (HomeApi.num(order, "schoolId") == HomeApi.num(req.body, "schoolId")) {
                rows.add(order);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> HomeApi.str(o, "orderTime")).reversed());
        return rows;
    }

    /** The order's latest bill, or null. */
    private static JsonObject bill(SchoolServer server, int orderId) {
        JsonObject latest = null;
        for (JsonObject bill : server.data.bills) {
            if (HomeApi.num(bill, "orderId") == orderId && (latest == null || HomeApi.num(bill, "id") > HomeApi.num(latest, "id"))) {
                latest = bill;
            }
        }
        return latest;
    }

    /** Replaces the bill's form fields by the request's; those it leaves out go. */
    private static void fill(JsonObject bill, JsonObject body) {
        for (String key : FORM) {
            bill.remove(key);
            if (body.has(key)) {
                bill.add(key, body.get(key));
            }
        }
        bill.addProperty("status", "1");
        bill.remove("message");
    }

    static void install(SchoolServer server) {
        MessageApi.signedIn(server, "order/findGroupNum", req -> {
            List<JsonObject> orders = orders(server, req);
            int paid = (int) orders.stream().filter(OrderApi::paid).count();
            JsonObject count = new JsonObject();
            count.addProperty("allNum", orders.size());
            count.addProperty("completedNum", paid);
            count.addProperty("undoneNum", orders.size() - paid);
            return SchoolServer.ok(count);
        });

        // payStatus "" all, PAY_SUCCESS paid, PAY_NON not paid.
        MessageApi.signedIn(server, "order/queryMyOrder", req -> {
            String payStatus = HomeApi.str(req.body, "payStatus");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : orders(server, req)) {
                if (payStatus.isEmpty() || "PAY_SUCCESS".equals(payStatus) == paid(order)) {
                    JsonObject row = order.deepCopy();
                    if (paid(order)) {
                        row.add("payTimeStr", order.get("payTime"));
                    }
                    JsonObject bill = bill(server, HomeApi.num(order, "id"));
                    if (bill != null) {
                        row.add("billStatus", bill.get("status"));
                        row.add("billId", bill.get("id"));
                    }
                    rows.add(row);
                }
            }
            return SchoolServer.ok(MessageApi.page(req, rows));
        });

        MessageApi.signedIn(server, "order/abolishOrder", req -> {
            JsonObject order = MessageApi.own(server, req, server.data.orders, "orderId", "id");
            String status = order == null ? "" : HomeApi.str(order, "payStatus");
            if (!"未支付".equals(status) && !"支付失败".equals(status)) {
                return SchoolServer.fail(1, "该订单不能取消");
            }
            server.data.orders.remove(order);
            return SchoolServer.ok(JsonNull.INSTANCE);
        });

        MessageApi.signedIn(server, "payBill/findPayBillByUserId", req -> {
            List<JsonObject> bills = MessageApi.ofUser(server, req, server.data.bills);
            bills.sort(Comparator.comparing((JsonObject b) -> HomeApi.num(b, "id")).reversed());
            return SchoolServer.ok(HomeApi.array(bills));
        });

        MessageApi.signedIn(server, "payBill/findPayBillById", req -> {
            JsonObject bill = MessageApi.own(server, req, server.data.bills, "billId", "id");
            return bill == null ? SchoolServer.fail(1, "发票不存在") : SchoolServer.ok(bill);
        });

        MessageApi.signedIn(server, "payBill/addPayBill", req -> {
            JsonObject order = MessageApi.own(server, req, server.data.orders, "orderId", "id");
            if (order == null || !paid(order) || order.get("payPrice").getAsDouble() <= 0) {
                return SchoolServer.fail(1, "该订单不能申请发票");
            }
            JsonObject last = bill(server, HomeApi.num(order, "id"));
            if (last != null && !RETURNED.contains(HomeApi.str(last, "status"))) {
                return SchoolServer.fail(1, "该订单已申请发票");
            }
            JsonObject bill = new JsonObject();
            bill.addProperty("id", server.data.bills.stream().mapToInt(b -> HomeApi.num(b, "id")).max().orElse(0) + 1);
            bill.addProperty("userId", server.session(req).userId);
            bill.add("orderId", order.get("id"));
            fill(bill, req.body);
            server.data.bills.add(bill);
            return SchoolServer.ok(JsonNull.INSTANCE);
        });

        MessageApi.signedIn(server, "payBill/updatePayBill", req -> {
            JsonObject bill = MessageApi.own(server, req, server.data.bills, "billId", "id");
            if (bill == null || !RETURNED.contains(HomeApi.str(bill, "status"))) {
                return SchoolServer.fail(1, "该发票不能重新申请");
            }
            fill(bill, req.body);
            return SchoolServer.ok(JsonNull.INSTANCE);
        });
    }
}
