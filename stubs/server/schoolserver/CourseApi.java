// The school server stand-in's course detail paths: a course as the signed-in user sees it
// (enrolled, favourite, member price, unpaid order) and its description page, favourites, free
// enrolment, the school's contacts, meet booking, files, questions, chat filter words and the
// profile check.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CourseApi {
    private static final String[] FLAGS = {"faceFlag", "liveFlag", "videoFlag", "meetFlag", "stuAuth", "isOutDate",
            "limitBuyFlag", "buyNumMax", "onlyVipFlag", "userMemberStatus", "baseNums", "buyNums", "remoteFlag", "memberFlag"};

    /** Whether the row's list field holds the user. */
    static boolean has(JsonObject row, String key, long userId) {
        if (row.has(key)) {
            for (JsonElement id : row.getAsJsonArray(key)) {
                if (id.getAsLong() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonArray list(JsonObject row, String key) {
        if (!row.has(key)) {
            row.add(key, new JsonArray());
        }
        return row.getAsJsonArray(key);
    }

    /** The course of the session's company by comId (its id), or null. */
    static JsonObject byComId(SchoolServer server, SchoolServer.Req req, JsonElement comId) {
        return server.data.course(server.session(req).companyId, comId.getAsLong());
    }

    /** Whether the user is enrolled in the course. */
    static boolean enrolled(JsonObject course, long userId) {
        return has(course, "students", userId);
    }

    /** The course's price for the user: a member pays his level's discount (tenths) of a members' course. */
    static double price(JsonObject course, long userId) {
        JsonObject vipMembers = course.has("vipMembers") ? course.getAsJsonObject("vipMembers") : new JsonObject();
        if (HomeApi.num(course, "userMemberStatus") == 1 && vipMembers.has(String.valueOf(userId)) && course.has("classTypeMemberDiscounts")) {
            for (JsonElement discount : course.getAsJsonArray("classTypeMemberDiscounts")) {
                if (HomeApi.num(discount.getAsJsonObject(), "memberId") == HomeApi.num(vipMembers, String.valueOf(userId))) {
                    return course.get("realPrice").getAsDouble() * discount.getAsJsonObject().get("memberDiscount").getAsDouble() / 10;
                }
            }
        }
        return course.get("realPrice").getAsDouble();
    }

    static void install(SchoolServer server) {
        // The course's description page (its detailDesc), which the course detail shows; empty without one.
        server.routeText("/interfaces/getVideoDetail", req -> {
            SchoolServer.Text page = new SchoolServer.Text();
            page.headers.put("Content-Type", "text/html;charset=utf-8");
            for (JsonObject course : server.data.courses) {
                if (HomeApi.num(course, "id") == HomeApi.num(req.body, "id") && course.has("detailDesc")) {
                    page.body = "<html><body>" + HomeApi.str(course, "detailDesc") + "</body></html>";
                }
            }
            return page;
        });

        // The course with the user's state; enrolled also by the package sent.
        server.route("course/queryCourseDetail", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            JsonObject row = server.data.course(server.session(req).companyId, req.body.get("classTypeId").getAsLong());
            if (row == null) {
                return SchoolServer.fail(1, "课程不存在");
            }
            JsonObject course = row.deepCopy();
            for (String flag : FLAGS) {
                course.addProperty(flag, HomeApi.num(row, flag));
            }
            for (String key : new String[]{"students", "collectedBy", "vipMembers"}) {
                course.remove(key);
            }
            course.addProperty("comId", row.get("id").getAsLong());
            course.addProperty("yxq", row.has("yxq") ? HomeApi.str(row, "yxq") : "无限期");
            course.addProperty("user_see_auth", row.has("user_see_auth") ? HomeApi.str(row, "user_see_auth") : "ALL_USERS");
            course.addProperty("test_listen_auth", row.has("test_listen_auth") ? HomeApi.str(row, "test_listen_auth") : "ALL_USERS");
            boolean packageBought = false;
            for (JsonObject coursePackage : server.data.coursePackages) {
                packageBought |= HomeApi.num(coursePackage, "id") == HomeApi.num(req.body, "classPackageId")
                        && PackageApi.userRow(server.data.packageBuys, userId, HomeApi.num(coursePackage, "id")) != null
                        && has(coursePackage, "courseIds", row.get("id").getAsLong());
            }
            course.addProperty("buyFlag", enrolled(row, userId) || packageBought ? 1 : 0);
            course.addProperty("collectFlag", has(row, "collectedBy", userId) ? 1 : 0);
            JsonObject vipMembers = row.has("vipMembers") ? row.getAsJsonObject("vipMembers") : new JsonObject();
            course.addProperty("userIsVip", vipMembers.has(String.valueOf(userId)) ? 1 : 0);
            course.addProperty("userMemberId", HomeApi.num(vipMembers, String.valueOf(userId)));
            String payBill = "否";
            for (JsonObject order : server.data.orders) {
                if (HomeApi.num(order, "comId") == row.get("id").getAsInt() && order.get("userId").getAsLong() == userId
                        && "未支付".equals(HomeApi.str(order, "payStatus"))) {
                    payBill = "是";
                }
            }
            course.addProperty("payBill", payBill);
            return SchoolServer.ok(course);
        });

        server.route("course/collectionCourse", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            JsonObject course = byComId(server, req, req.body.get("comId"));
            if (course == null) {
                return SchoolServer.fail(1, "课程不存在");
            }
            long userId = server.session(req).userId;
            if (!has(course, "collectedBy", userId)) {
                list(course, "collectedBy").add(userId);
            }
            return SchoolServer.ok(JsonNull.INSTANCE);
        });

        server.route("course/unCollectionCourse", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            for (JsonElement comId : req.body.getAsJsonArray("comId")) {
                JsonObject course = byComId(server, req, comId);
                if (course != null) {
                    list(course, "collectedBy").remove(new com.google.gson.JsonPrimitive(userId));
                }
            }
            return SchoolServer.ok(JsonNull.INSTANCE);
        });

        // Enrols the user in a course whose price is 0.
        server.route("payOrder/makeOrderZero", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            if (req.body.has("packageId")) {
                return PackageApi.joinFreePackage(server, req);
            }
            JsonObject course = byComId(server, req, req.body.get("comId"));
            long userId = server.session(req).userId;
            if (course == null || userId == -1 || course.get("realPrice").getAsDouble() != 0) {
                return SchoolServer.fail(1, "该课程不能免费加入");
            }
            if (!enrolled(course, userId)) {
                list(course, "students").add(userId);
                course.addProperty("buyNums", HomeApi.num(course, "buyNums") + 1);
            }
            return SchoolServer.ok(JsonNull.INSTANCE);
        });

        server.route("company/contact/config", req -> rows(server, req, server.data.contacts, "schoolId", HomeApi.num(req.body, "schoolId")));

        server.route("course/queryMeetConfig", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            List<JsonObject> configs = HomeApi.ofCompany(server.data.meetConfigs, server.session(req).companyId);
            return configs.isEmpty() ? SchoolServer.fail(1, "未配置约课") : SchoolServer.ok(configs.get(0));
        });

        // The student's booked hours (MEET lessons) of the course.
        server.route("course/findStuHasMeetHour", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            List<JsonObject> hours = new ArrayList<>();
            for (JsonObject row : server.data.schedules) {
                if ("MEET".equals(HomeApi.str(row, "type")) && row.get("userId").getAsLong() == req.body.get("stuId").getAsLong()
                        && HomeApi.num(row, "classTypeId") == HomeApi.num(req.body, "classTypeId")) {
                    hours.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("hasMeetHour", HomeApi.array(hours));
            return SchoolServer.ok(data);
        });

        server.route("course/getClassResource", req -> rows(server, req, server.data.classResources, "classTypeId", HomeApi.num(req.body, "classTypeId")));

        server.route("qa/loadQuestionList", req -> rows(server, req, server.data.questions, "courseId", HomeApi.num(req.body, "courseId")));

        server.route("course/getZskeywords", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            return SchoolServer.ok(server.data.company(server.session(req).companyId).chatFilterWords);
        });

        // flag 0 with what the user's profile lacks, else flag 1.
        server.route("shenhai/checkInfoComplete", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            SchoolServer.Session session = server.session(req);
            JsonObject profile = ProfileApi.profile(server, session);
            List<String> lacking = new ArrayList<>();
            String[][] fields = {{"major", "专业"}, {"educationCode", "学历"}, {"identityId", "证件号码"}, {"groupOneId", "单位所在地"}, {"groupId", "工作单位"}};
            for (String[] field : fields) {
                String value = HomeApi.str(profile, field[0]);
                if (value.isEmpty() || "0".equals(value)) {
                    lacking.add(field[1]);
                }
            }
            if (HomeApi.num(profile, "employmentYears") <= 0) {
                lacking.add("从业年限");
            }
            String name = server.data.user(session.companyId, session.userId).name;
            if (name == null || name.isEmpty()) {
                lacking.add("姓名");
            }
            return lacking.isEmpty() ? SchoolServer.fail(1, "资料完整") : SchoolServer.fail(0, "请完善个人资料：" + String.join("、", lacking));
        });
    }

    /** The rows whose key equals the value, for a valid token. */
    private static JsonObject rows(SchoolServer server, SchoolServer.Req req, List<JsonObject> rows, String key, int value) {
        JsonObject refused = server.refuse(req);
        if (refused != null) {
            return refused;
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (HomeApi.num(row, key) == value) {
                result.add(row);
            }
        }
        return SchoolServer.ok(HomeApi.array(result));
    }
}
