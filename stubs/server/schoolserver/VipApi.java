// The school server stand-in's member paths: the company's member levels with their prices and the
// user's own level, and a level's privileges (the courses discounted for it).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

class VipApi {

    /** The level of the session's user while it is effective and not overdue, else 0. */
    static int memberId(SchoolServer server, SchoolServer.Session session) {
        for (JsonObject row : HomeApi.ofCompany(server.data.profiles, session.companyId)) {
            if (row.get("userId").getAsLong() == session.userId && HomeApi.num(row, "memberStatus") != 0
                    && "0".equals(HomeApi.str(row, "vipIsOverdue"))) {
                return HomeApi.num(row, "memberId");
            }
        }
        return 0;
    }

    static void install(SchoolServer server) {
        MessageApi.signedIn(server, "vip/vipArea", req -> {
            SchoolServer.Session session = server.session(req);
            int memberId = memberId(server, session);
            JsonObject area = new JsonObject();
            area.addProperty("isVip", memberId > 0 ? 1 : 0);
            area.addProperty("userMemberId", memberId);
            area.add("companyMemberConfig", HomeApi.ofCompany(server.data.memberConfigs, session.companyId).get(0));
            area.add("companyMemberLevelAndLevelDetials", HomeApi.array(HomeApi.ofCompany(server.data.memberLevels, session.companyId)));
            return SchoolServer.ok(area);
        });

        // The level memberId (the first when absent, none when the company has none): all levels as
        // tabs, and its courses at its price.
        MessageApi.signedIn(server, "vip/vipPrivilege", req -> {
            long companyId = server.session(req).companyId;
            List<JsonObject> levels = HomeApi.ofCompany(server.data.memberLevels, companyId);
            int memberId = HomeApi.num(req.body, "memberId");
            JsonObject level = levels.stream().filter(l -> memberId == 0 || HomeApi.num(l, "id") == memberId).findFirst().orElse(null);
            if (level == null && memberId != 0) {
                return SchoolServer.fail(1, "会员等级不存在");
            }
            JsonArray cmlcs = new JsonArray();
            for (JsonObject row : levels) {
                JsonObject tab = new JsonObject();
                tab.add("id", row.get("id"));
                tab.add("name", row.get("vipName"));
                cmlcs.add(tab);
            }
            JsonArray courses = new JsonArray();
            for (JsonElement id : level == null ? new JsonArray() : level.getAsJsonArray("courseIds")) {
                JsonObject course = server.data.course(companyId, id.getAsLong()).deepCopy();
                course.addProperty("currentPrice", course.get("realPrice").getAsDouble() * level.get("discount").getAsDouble() / 10);
                courses.add(course);
            }
            JsonObject privilege = new JsonObject();
            privilege.add("cmlcs", cmlcs);
            privilege.add("vipCourses", courses);
            return SchoolServer.ok(privilege);
        });
    }
}
