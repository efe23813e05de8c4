// The school server stand-in's company paths.
package schoolserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class CompanyApi {

    /** The company, the school asked for (0 when it is none of the company's) and the default school. */
    private static JsonObject companyData(Data data, Data.Company company, long schoolId) {
        JsonObject json = new JsonObject();
        JsonObject companyJson = new JsonObject();
        companyJson.addProperty("id", company.id);
        companyJson.addProperty("name", company.name);
        companyJson.addProperty("domain", company.domain);
        companyJson.addProperty("tikuMode", company.tikuMode);
        json.add("company", companyJson);
        json.addProperty("schoolId", data.school(company.id, schoolId) == null ? 0 : schoolId);
        JsonObject defaultSchool = new JsonObject();
        defaultSchool.addProperty("id", company.defaultSchoolId);
        json.add("defaultSchool", defaultSchool);
        return json;
    }

    static void install(SchoolServer server) {
        server.route("company/getCurrtCompanyById", req -> {
            Data.Company company = server.data.company(req.body.has("companyId") ? req.body.get("companyId").getAsLong() : -1);
            if (company == null) {
                return SchoolServer.fail(1, "机构不存在");
            }
            return SchoolServer.ok(companyData(server.data, company, req.body.has("schoolId") ? req.body.get("schoolId").getAsLong() : 0));
        });

        // The school by its suffix when one is sent, otherwise the company by the domain header.
        server.route("company/getCurrtCompany", req -> {
            if (req.body.has("schoolSuffix")) {
                Data.School school = server.data.schoolBySuffix(req.body.get("schoolSuffix").getAsString());
                if (school == null) {
                    return SchoolServer.fail(2, "学校不存在");
                }
                return SchoolServer.ok(companyData(server.data, server.data.company(school.companyId), school.id));
            }
            Data.Company company = server.data.companyByDomain(req.headers.getOrDefault("domain", ""));
            if (company == null) {
                return SchoolServer.fail(1, "机构不存在");
            }
            return SchoolServer.ok(companyData(server.data, company, 0));
        });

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
