// The school server stand-in's news and points paths.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class NewsApi {

    /** The rows of page (from 1) of pageSize. */
    static List<JsonObject> page(List<JsonObject> rows, JsonObject body) {
        int pageSize = HomeApi.num(body, "pageSize");
        int from = Math.min(rows.size(), (Math.max(1, HomeApi.num(body, "page")) - 1) * pageSize);
        return rows.subList(from, Math.min(rows.size(), from + pageSize));
    }

    static void install(SchoolServer server) {
        // The company's news, newest first, a page at a time.
        server.route("news/queryNewsList", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            List<JsonObject> news = HomeApi.ofCompany(server.data.news, server.session(req).companyId);
            news.sort(Comparator.comparing((JsonObject row) -> HomeApi.str(row, "publishTime")).reversed());
            JsonArray page = new JsonArray();
            for (JsonObject row : page(news, req.body)) {
                JsonObject item = row.deepCopy();
                item.remove("newsContent");
                item.add("publishTimeStr", row.get("publishTime"));
                page.add(item);
            }
            return SchoolServer.ok(page);
        });

        // A news item; each read counts.
        server.route("news/queryNewsDetail", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            for (JsonObject row : HomeApi.ofCompany(server.data.news, server.session(req).companyId)) {
                if (row.get("id").getAsInt() == HomeApi.num(req.body, "id")) {
                    row.addProperty("clickCount", HomeApi.num(row, "clickCount") + 1);
                    JsonObject detail = new JsonObject();
                    for (String key : new String[]{"id", "newsTitle", "newsContent", "clickCount"}) {
                        detail.add(key, row.get(key));
                    }
                    return SchoolServer.ok(detail);
                }
            }
            return SchoolServer.fail(1, "新闻不存在");
        });

        // The user's points by month, newest first: each month's gains (obtain), losses (use) and records.
        server.route("usersIntegral/findByPage", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            if (userId == -1) {
                return SchoolServer.fail(1, "请先登录");
            }
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject row : server.data.points) {
                if (row.get("userId").getAsLong() == userId) {
                    records.add(row);
                }
            }
            records.sort(Comparator.comparing((JsonObject row) -> HomeApi.str(row, "updateTime")).reversed());
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (JsonObject row : records) {
                JsonObject month = months.computeIfAbsent(HomeApi.str(row, "updateTime").substring(0, 7), key -> {
                    JsonObject json = new JsonObject();
                    json.addProperty("yearMonth", key);
                    json.addProperty("obtain", 0);
                    json.addProperty("use", 0);
                    json.add("dataList", new JsonArray());
                    return json;
                });
                int record = HomeApi.num(row, "record");
                String sum = record >= 0 ? "obtain" : "use";
                month.addProperty(sum, HomeApi.num(month, sum) + Math.abs(record));
                month.getAsJsonArray("dataList").add(row);
            }
            return SchoolServer.ok(HomeApi.array(page(new ArrayList<>(months.values()), req.body)));
        });
    }
}
