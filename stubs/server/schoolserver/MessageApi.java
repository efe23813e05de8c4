// The school server stand-in's message paths: the signed-in user's messages, counted, listed,
// read and deleted.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MessageApi {

    /** Serves path to a signed-in session only, refusing other tokens. */
    static void signedIn(SchoolServer server, String path, SchoolServer.Handler handler) {
        server.route(path, req -> {
            JsonObject refused = server.refuse(req);
            return refused != null ? refused : handler.handle(req);
        });
    }

    /** The rows of the signed-in user. */
    static List<JsonObject> ofUser(SchoolServer server, SchoolServer.Req req, List<JsonObject> rows) {
        long userId = server.session(req).userId;
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.get("userId").getAsLong() == userId) {
                result.add(row);
            }
        }
        return result;
    }

    /** The row of the signed-in user whose idKey is the request's key, or null. */
    static JsonObject own(SchoolServer server, SchoolServer.Req req, List<JsonObject> rows, String key, String idKey) {
        for (JsonObject row : ofUser(server, req, rows)) {
            if (HomeApi.num(row, idKey) == HomeApi.num(req.body, key)) {
                return row;
            }
        }
        return null;
    }

    /** The request's page (from 1) of the rows, pageSize a page. */
    static JsonArray page(SchoolServer.Req req, List<JsonObject> rows) {
        int page = Math.max(1, HomeApi.num(req.body, "page"));
        int size = HomeApi.num(req.body, "pageSize");
        int from = Math.min(rows.size(), (page - 1) * size);
        return HomeApi.array(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static void install(SchoolServer server) {
        signedIn(server, "user/getStudentReadSum", req -> {
            List<JsonObject> mine = ofUser(server, req, server.data.messages);
            int read = (int) mine.stream().filter(m -> HomeApi.num(m, "read") == 1).count();
            JsonObject sum = new JsonObject();
            sum.addProperty("total", mine.size());
            sum.addProperty("unRead", mine.size() - read);
            sum.addProperty("read", read);
            return SchoolServer.ok(sum);
        });

        // type 0 all, 1 read, 2 unread; newest first.
        signedIn(server, "user/queryMyMessage", req -> {
            int type = HomeApi.num(req.body, "type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject message : ofUser(server, req, server.data.messages)) {
                if (type == 0 || (type == 1) == (HomeApi.num(message, "read") == 1)) {
                    JsonObject row = message.deepCopy();
                    row.remove("userId");
                    row.remove("read");
                    row.addProperty("readStatus", HomeApi.num(message, "read"));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject m) -> HomeApi.str(m, "createTime")).reversed());
            return SchoolServer.ok(page(req, rows));
        });

        signedIn(server, "user/readMessage", req -> {
            JsonObject message = own(server, req, server.data.messages, "id", "id");
            if (message == null) {
                return SchoolServer.fail(1, "消息不存在");
            }
            message.addProperty("read", 1);
            return SchoolServer.ok(JsonNull.INSTANCE);
        });

        signedIn(server, "user/delMessage", req -> {
            JsonObject message = own(server, req, server.data.messages, "id", "id");
            if (message == null) {
                return SchoolServer.fail(1, "消息不存在");
            }
            server.data.messages.remove(message);
            return SchoolServer.ok(JsonNull.INSTANCE);
        });
    }
}
