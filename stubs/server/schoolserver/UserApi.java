// The school server stand-in's user paths.
package schoolserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class UserApi {

    static void install(SchoolServer server) {
        server.route("user/registerConfig", req -> {
            SchoolServer.Session session = server.session(req);
            if (session == null) {
                return SchoolServer.fail(100, "token已失效");
            }
            JsonObject config = new JsonObject();
            config.addProperty("protocolUrl", server.data.company(session.companyId).protocolUrl);
            return SchoolServer.ok(config);
        });

        // Type 1 the user agreement, type 2 the privacy policy.
        server.route("user/registerAgreement", req -> {
            SchoolServer.Session session = server.session(req);
            if (session == null) {
                return SchoolServer.fail(100, "token已失效");
            }
            Data.Company company = server.data.company(session.companyId);
            int type = req.body.has("type") ? req.body.get("type").getAsInt() : 1;
            return SchoolServer.ok(new JsonPrimitive(type == 2 ? company.privacyPolicy : company.userAgreement));
        });
    }
}
