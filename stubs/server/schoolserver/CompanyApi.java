// The school server stand-in's company paths.
package schoolserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class CompanyApi {

    static void install(SchoolServer server) {
        // A token for the company, and for the user when userId comes with that user's current sign.
        server.route("company/getUserToken", req -> {
            JsonObject body = req.body;
            long companyId = body.has("companyId") ? body.get("companyId").getAsLong() : -1;
            if (server.data.company(companyId) == null) {
                return SchoolServer.fail(1, "机构不存在");
            }
            long userId = body.has("userId") ? body.get("userId").getAsLong() : -1;
            if (userId != -1) {
                Data.User user = server.data.user(companyId, userId);
                if (user == null || !body.has("sign") || !user.sign.equals(body.get("sign").getAsString())) {
                    return SchoolServer.fail(18, "登录信息已失效，请重新登录");
                }
            }
            return SchoolServer.ok(new JsonPrimitive(server.issueToken(companyId, userId)));
        });
    }
}
