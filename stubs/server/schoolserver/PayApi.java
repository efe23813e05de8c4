// The school server stand-in's pay paths: an unpaid order of a course, a package or a member
// level's price, and the WeChat pay request of the caller's unpaid order. Billing: nothing here
// marks an order paid.
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class PayApi {

    /** The order's commodity by memberId (a level's price), packageId or comId (a course's id, at the user's price), or null. */
    private static JsonObject commodity(SchoolServer server, JsonObject body, long companyId, long userId) {
        JsonObject commodity = new JsonObject();
        if (HomeApi.num(body, "memberId") > 0) {
            for (JsonObject level : HomeApi.ofCompany(server.data.memberLevels, companyId)) {
                for (JsonElement detail : level.getAsJsonArray("cmld")) {
                    if (HomeApi.num(detail.getAsJsonObject(), "id") == HomeApi.num(body, "memberId")) {
                        commodity.addProperty("commdityType", "MEMBER");
                        commodity.addProperty("commodityName", HomeApi.str(level, "vipName") + HomeApi.str(detail.getAsJsonObject(), "name"));
                        commodity.add("payPrice", detail.getAsJsonObject().get("price"));
                        return commodity;
                    }
                }
            }
            return null;
        }
        JsonObject row = null;
        if (HomeApi.num(body, "packageId") > 0) {
            commodity.addProperty("commdityType", "COMMODITY_PACKAGE");
            for (JsonObject coursePackage : HomeApi.ofCompany(server.data.coursePackages, companyId)) {
                if (HomeApi.num(coursePackage, "id") == HomeApi.num(body, "packageId")) {
                    row = coursePackage;
                }
            }
        } else {
            commodity.addProperty("commdityType", "COMMODITY_CLASS");
            row = server.data.course(companyId, HomeApi.num(body, "comId"));
        }
        if (row == null) {
            return null;
        }
        commodity.add("commodityName", row.get("name"));
        commodity.add("payPrice", row.get("realPrice"));
        if (HomeApi.num(body, "packageId") <= 0) {
            commodity.addProperty("payPrice", CourseApi.price(row, userId));
        }
        return commodity;
    }

    static void install(SchoolServer server) {
        server.route("payOrder/createAppOrder", req -> {
            JsonObject refused = ProfileApi.refuse(server, req);
            if (refused != null) {
                return refused;
            }
            SchoolServer.Session session = server.session(req);
            JsonObject order = commodity(server, req.body, session.companyId, session.userId);
            if (order == null) {
                return SchoolServer.fail(1, "商品不存在");
            }
            int id = server.data.orders.stream().mapToInt(o -> HomeApi.num(o, "id")).max().orElse(0) + 1;
            LocalDateTime now = LocalDateTime.now();
            order.addProperty("id", id);
            order.addProperty("userId", session.userId);
            order.addProperty("schoolId", HomeApi.num(req.body, "schoolId"));
            order.addProperty("orderNum", "YD" + now.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", id % 10000));
            order.addProperty("orderTime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            order.addProperty("payStatus", "未支付");
            order.addProperty("payType", "");
            order.addProperty("payTime", "");
            server.data.orders.add(order);
            return SchoolServer.ok(order);
        });

        // payOrder/appPayNew/{orderNum}: WeChat's pay request, signed with the company's key.
        MessageApi.signedIn(server, "payOrder/appPayNew/", req -> {
            String orderNum = req.path.substring(req.path.lastIndexOf('/') + 1);
            JsonObject order = null;
            for (JsonObject row : MessageApi.ofUser(server, req, server.data.orders)) {
                if (HomeApi.str(row, "orderNum").equals(orderNum) && "未支付".equals(HomeApi.str(row, "payStatus"))) {
                    order = row;
                }
            }
            if (order == null) {
                return SchoolServer.fail(1, "订单不存在或已支付");
            }
            JsonObject app = HomeApi.ofCompany(server.data.wxApps, server.session(req).companyId).get(0);
            Map<String, String> pay = new TreeMap<>();
            pay.put("appid", HomeApi.str(app, "appid"));
            pay.put("partnerid", HomeApi.str(app, "partnerid"));
            pay.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder text = new StringBuilder();
            pay.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
            text.append("key=").append(HomeApi.str(app, "key"));
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject reply = new JsonObject();
            pay.forEach(reply::addProperty);
            reply.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
            return SchoolServer.ok(reply);
        });
    }
}
