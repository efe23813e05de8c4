// The school server stand-in's profile paths: the signed-in user, places and work units, the coded
// lists, edits of the profile and its pictures.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

class ProfileApi {
    static final String[] USER_KEYS = {"nickName", "name", "mobile", "email"};
    static final String[] PROFILE_KEYS = {"userSign", "identityTypeCode", "identityId", "educationCode", "major"};

    /** The user's profile row, added empty when there is none. */
    static JsonObject profile(SchoolServer server, SchoolServer.Session session) {
        for (JsonObject row : HomeApi.ofCompany(server.data.profiles, session.companyId)) {
            if (row.get("userId").getAsLong() == session.userId) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("companyId", session.companyId);
        row.addProperty("userId", session.userId);
        server.data.profiles.add(row);
        return row;
    }

    static JsonObject byId(List<JsonObject> rows, long companyId, String id) {
        for (JsonObject row : HomeApi.ofCompany(rows, companyId)) {
            if (HomeApi.str(row, "id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** Why the request is refused: a bad token, or no user signed in; null when it is good. */
    static JsonObject refuse(SchoolServer server, SchoolServer.Req req) {
        JsonObject refused = server.refuse(req);
        return refused != null || server.session(req).userId != -1 ? refused : SchoolServer.fail(1, "请先登录");
    }

    /** The signed-in user's profile, as user/getCurrentUser and user/login give it. */
    static JsonObject currentUser(SchoolServer server, SchoolServer.Session session) throws ReflectiveOperationException {
        Data.User user = server.data.user(session.companyId, session.userId);
        JsonObject data = profile(server, session).deepCopy();
        data.addProperty("id", user.id);
        data.addProperty("username", user.username);
        for (String key : USER_KEYS) {
            data.addProperty(key, (String) Data.User.class.getField(key).get(user));
        }
        JsonObject place = byId(server.data.groupOnes, session.companyId, HomeApi.str(data, "groupOneId"));
        JsonObject unit = byId(server.data.groups, session.companyId, HomeApi.str(data, "groupId"));
        data.addProperty("groupOneId", place == null ? "" : HomeApi.str(place, "id"));
        data.addProperty("groupOneName", place == null ? "" : HomeApi.str(place, "groupName"));
        data.addProperty("groupId", unit == null ? "" : HomeApi.str(unit, "id"));
        data.addProperty("groupName", unit == null ? "" : HomeApi.str(unit, "groupName"));
        for (JsonObject member : HomeApi.ofCompany(server.data.members, session.companyId)) {
            if (member.get("userId").getAsLong() == session.userId) {
                member.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
            }
        }
        return data;
    }

    static void install(SchoolServer server) {
        server.route("user/getCurrentUser", req -> {
            JsonObject refused = refuse(server, req);
            return refused != null ? refused : SchoolServer.ok(currentUser(server, server.session(req)));
        });

        server.route("user/getGroupOneName", req -> {
            JsonObject refused = server.refuse(req);
            return refused != null ? refused : SchoolServer.ok(HomeApi.array(HomeApi.ofCompany(server.data.groupOnes, server.session(req).companyId)));
        });

        // The work units of the place groupOneId.
        server.route("user/getGroupName", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            JsonArray units = new JsonArray();
            for (JsonObject unit : HomeApi.ofCompany(server.data.groups, server.session(req).companyId)) {
                if (HomeApi.str(unit, "groupOneId").equals(HomeApi.str(req.body, "groupOneId"))) {
                    units.add(unit);
                }
            }
            return SchoolServer.ok(units);
        });

        server.route("user/queryXl", req -> {
            JsonObject refused = server.refuse(req);
            return refused != null ? refused : SchoolServer.ok(HomeApi.array(server.data.educations));
        });

        server.route("user/queryIdentityType", req -> {
            JsonObject refused = server.refuse(req);
            return refused != null ? refused : SchoolServer.ok(HomeApi.array(server.data.identityTypes));
        });

        // Sets each field given. A new place (groupOneName, with its groupOneId) clears the work
        // unit; a work unit (groupName, with groupId) must be one of the place groupOneId.
        server.route("user/modifyUser", req -> {
            JsonObject refused = refuse(server, req);
            if (refused != null) {
                return refused;
            }
            SchoolServer.Session session = server.session(req);
            JsonObject body = req.body;
            JsonObject changes = new JsonObject();
            if (body.has("groupOneName")) {
                JsonObject place = byId(server.data.groupOnes, session.companyId, HomeApi.str(body, "groupOneId"));
                if (place == null) {
                    return SchoolServer.fail(1, "请选择单位所在地");
                }
                changes.addProperty("groupOneId", HomeApi.str(place, "id"));
                changes.addProperty("groupId", "");
            } else if (body.has("groupName")) {
                JsonObject unit = byId(server.data.groups, session.companyId, HomeApi.str(body, "groupId"));
                if (unit == null || !HomeApi.str(unit, "groupOneId").equals(HomeApi.str(body, "groupOneId"))) {
                    return SchoolServer.fail(1, "请选择所在地的单位");
                }
                changes.addProperty("groupOneId", HomeApi.str(unit, "groupOneId"));
                changes.addProperty("groupId", HomeApi.str(unit, "id"));
            }
            if (body.has("employmentYears")) {
                String years = HomeApi.str(body, "employmentYears");
                if (!years.matches("\\d{1,3}")) {
                    return SchoolServer.fail(1, "从业年限请填写整数");
                }
                changes.addProperty("employmentYears", Integer.parseInt(years));
            }
            for (String key : PROFILE_KEYS) {
                if (body.has(key)) {
                    changes.add(key, body.get(key));
                }
            }
            if (body.has("address_detail")) {
                changes.add("hkAddress", body.get("address_detail"));
            }
            JsonObject profile = profile(server, session);
            changes.entrySet().forEach(e -> profile.add(e.getKey(), e.getValue()));
            Data.User user = server.data.user(session.companyId, session.userId);
            for (String key : USER_KEYS) {
                if (body.has(key)) {
                    Data.User.class.getField(key).set(user, HomeApi.str(body, key));
                }
            }
            return SchoolServer.ok(new JsonObject());
        });

        // imageStream is a data URL of a JPEG, its base64 percent-encoded; the picture is kept
        // under /files/ and its URL given back under the profile's key.
        String[][] pictures = {{"user/modifyUserHeadPic", "headPicMax"}, {"user/modifyUserRemarkPic", "remark"}};
        for (String[] picture : pictures) {
            server.route(picture[0], req -> {
                JsonObject refused = refuse(server, req);
                if (refused != null) {
                    return refused;
                }
                String stream = HomeApi.str(req.body, "imageStream");
                byte[] jpeg;
                try {
                    jpeg = Base64.getMimeDecoder().decode(URLDecoder.decode(stream.substring(stream.indexOf(',') + 1), StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    jpeg = new byte[0];
                }
                if (!stream.startsWith("data:image/") || jpeg.length < 3 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) {
                    return SchoolServer.fail(1, "请上传JPEG图片");
                }
                String name = "upload/" + UUID.randomUUID() + ".jpg";
                server.memoryFiles.put(name, jpeg);
                String url = "http://" + req.headers.get("host") + "/files/" + name;
                profile(server, server.session(req)).addProperty(picture[1], url);
                JsonObject data = new JsonObject();
                data.addProperty(picture[1], url);
                return SchoolServer.ok(data);
            });
        }
    }
}
