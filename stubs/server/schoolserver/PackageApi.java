// The school server stand-in's course package paths, and the school's contacts.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class PackageApi {

    static JsonObject coursePackage(SchoolServer server, long companyId, int id) {
        for (JsonObject row : HomeApi.ofCompany(server.data.coursePackages, companyId)) {
            if (row.get("id").getAsInt() == id) {
                return row;
            }
        }
        return null;
    }

    /** The user's row of the list for the package, or null. */
    static JsonObject userRow(List<JsonObject> rows, long userId, int packageId) {
        for (JsonObject row : rows) {
            if (row.get("userId").getAsLong() == userId && row.get("packageId").getAsInt() == packageId) {
                return row;
            }
        }
        return null;
    }

    static JsonObject userRow(long userId, int packageId) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("packageId", packageId);
        return row;
    }

    /** A free package (packageId) enrols the user in it; payOrder/makeOrderZero hands it here. */
    static JsonObject joinFreePackage(SchoolServer server, SchoolServer.Req req) {
        SchoolServer.Session session = server.session(req);
        if (session.userId == -1) {
            return SchoolServer.fail(1, "请先登录");
        }
        JsonObject row = coursePackage(server, session.companyId, HomeApi.num(req.body, "packageId"));
        if (row == null || row.get("realPrice").getAsDouble() != 0) {
            return SchoolServer.fail(1, "该商品不是免费商品");
        }
        if (userRow(server.data.packageBuys, session.userId, row.get("id").getAsInt()) == null) {
            server.data.packageBuys.add(userRow(session.userId, row.get("id").getAsInt()));
        }
        return SchoolServer.ok(null);
    }

    static void install(SchoolServer server) {
        // The package with the user's collect and buy state and its courses.
        server.route("coursePackage/classPackageDetail", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            SchoolServer.Session session = server.session(req);
            JsonObject row = coursePackage(server, session.companyId, HomeApi.num(req.body, "classPackageId"));
            if (row == null) {
                return SchoolServer.fail(1, "课程包不存在");
            }
            JsonObject detail = row.deepCopy();
            detail.addProperty("hasColl", userRow(server.data.packageCollects, session.userId, row.get("id").getAsInt()) == null ? 0 : 1);
            detail.addProperty("buyFlag", userRow(server.data.packageBuys, session.userId, row.get("id").getAsInt()) == null ? 0 : 1);
            JsonArray courses = new JsonArray();
            for (JsonElement id : row.getAsJsonArray("courseIds")) {
                courses.add(server.data.course(session.companyId, id.getAsLong()));
            }
            detail.add("courses", courses);
            return SchoolServer.ok(detail);
        });

        // The user's collected packages, in the order collected, a page at a time.
        server.route("coursePackage/queryMyCollClassPackage", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            SchoolServer.Session session = server.session(req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject collect : server.data.packageCollects) {
                if (collect.get("userId").getAsLong() == session.userId) {
                    rows.add(coursePackage(server, session.companyId, collect.get("packageId").getAsInt()));
                }
            }
            return SchoolServer.ok(HomeApi.array(NewsApi.page(rows, req.body)));
        });

        server.route("coursePackage/collClassPackage", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            SchoolServer.Session session = server.session(req);
            int cpId = HomeApi.num(req.body, "cpId");
            if (coursePackage(server, session.companyId, cpId) == null) {
                return SchoolServer.fail(1, "课程包不存在");
            }
            if (userRow(server.data.packageCollects, session.userId, cpId) == null) {
                server.data.packageCollects.add(userRow(session.userId, cpId));
            }
            return SchoolServer.ok(null);
        });

        server.route("coursePackage/delCollClassPackage", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : req.body.getAsJsonArray("cpId")) {
                JsonObject row = userRow(server.data.packageCollects, userId, id.getAsInt());
                if (row == null) {
                    return SchoolServer.fail(1, "未收藏该套餐");
                }
                rows.add(row);
            }
            server.data.packageCollects.removeAll(rows);
            return SchoolServer.ok(null);
        });

        // The school's packages on sale, a page at a time.
        server.route("coursePackage/queryClassPackageNew", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : HomeApi.ofCompany(server.data.coursePackages, server.session(req).companyId)) {
                if ("CLASS_ON_SALE".equals(HomeApi.str(row, "publishStatus")) && HomeApi.num(row, "delFlag") == 0) {
                    rows.add(row);
                }
            }
            return SchoolServer.ok(HomeApi.array(NewsApi.page(rows, req.body)));
        });
    }
}
