// The school server stand-in's user paths.
package schoolserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

class UserApi {

    static void install(SchoolServer server) {
        // Signs the user in anew, so that sessions from an earlier sign-in are elsewhere now, and
        // replies with the user's profile, its sign and the new token.
        server.route("user/login", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long companyId = server.session(req).companyId;
            Data.User user = server.data.userByName(companyId, req.body.get("username").getAsString());
            if (user == null || !user.password.equals(req.body.get("password").getAsString())) {
                return SchoolServer.fail(1, "账号或密码错误");
            }
            user.sign = UUID.randomUUID().toString();
            String token = server.issueToken(companyId, user.id);
            JsonObject data = ProfileApi.currentUser(server, server.sessions.get(token));
            data.addProperty("sign", user.sign);
            data.addProperty("token", token);
            return SchoolServer.ok(data);
        });

        server.route("user/registerConfig", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            SchoolServer.Session session = server.session(req);
            JsonObject config = new JsonObject();
            config.addProperty("protocolUrl", server.data.company(session.companyId).protocolUrl);
            return SchoolServer.ok(config);
        });

        // Type 1 the user agreement, type 2 the privacy policy.
        server.route("user/registerAgreement", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            SchoolServer.Session session = server.session(req);
            Data.Company company = server.data.company(session.companyId);
            int type = req.body.has("type") ? req.body.get("type").getAsInt() : 1;
            return SchoolServer.ok(new JsonPrimitive(type == 2 ? company.privacyPolicy : company.userAgreement));
        });
    }
}
