// The school server stand-in's home page and course browsing paths.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeApi {

    static int num(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsInt() : 0;
    }

    static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    /** The rows of the company. */
    static List<JsonObject> ofCompany(List<JsonObject> rows, long companyId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.get("companyId").getAsLong() == companyId) {
                result.add(row);
            }
        }
        return result;
    }

    /** 0 ended, 1 not started, 2 starting within the hour, 3 live, by its minutes from the server's start. */
    static JsonObject openCourse(SchoolServer server, JsonObject row) {
        LocalDateTime start = server.startTime.plusMinutes(num(row, "startMinutes"));
        LocalDateTime end = server.startTime.plusMinutes(num(row, "endMinutes"));
        LocalDateTime now = LocalDateTime.now();
        JsonObject json = row.deepCopy();
        json.addProperty("startOpenData", start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        json.addProperty("startTime", start.format(DateTimeFormatter.ofPattern("HH:mm")));
        json.addProperty("playStatus", now.isAfter(end) ? 0 : !now.isBefore(start) ? 3 : now.plusHours(1).isAfter(start) ? 2 : 1);
        return json;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    static void install(SchoolServer server) {
        server.route("company/indexNew", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long companyId = server.session(req).companyId;
            Data.Company company = server.data.company(companyId);
            JsonObject index = new JsonObject();
            index.addProperty("showVip", company.vipOpen);
            index.add("navBars", company.navBars);
            JsonArray items = new JsonArray();
            for (JsonObject category : ofCompany(server.data.courseItems, companyId)) {
                if (num(category, "parentId") != 0) {
                    continue;
                }
                List<JsonObject> courses = new ArrayList<>();
                for (JsonObject course : ofCompany(server.data.courses, companyId)) {
                    if (num(course, "itemOneId") == num(category, "id") && courses.size() < 4) {
                        courses.add(course);
                    }
                }
                JsonObject item = new JsonObject();
                item.add("id", category.get("id"));
                item.add("name", category.get("name"));
                item.add("courses", array(courses));
                items.add(item);
            }
            index.add("courseItems", items);
            List<JsonObject> packages = new ArrayList<>();
            for (JsonObject coursePackage : ofCompany(server.data.coursePackages, companyId)) {
                if ("CLASS_ON_SALE".equals(str(coursePackage, "publishStatus")) && num(coursePackage, "delFlag") == 0) {
                    packages.add(coursePackage);
                }
            }
            index.add("coursePackages", array(packages));
            List<JsonObject> openCourses = new ArrayList<>();
            ofCompany(server.data.openCourses, companyId).forEach(row -> openCourses.add(openCourse(server, row)));
            index.add("openCourses", array(openCourses));
            List<JsonObject> news = ofCompany(server.data.news, companyId);
            news.sort(Comparator.comparing((JsonObject row) -> str(row, "publishTime")).reversed());
            index.add("news", array(news.subList(0, Math.min(3, news.size()))));
            return SchoolServer.ok(index);
        });

        // The category tree: level one with its children.
        server.route("company/queryCourseItem", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            List<JsonObject> categories = ofCompany(server.data.courseItems, server.session(req).companyId);
            JsonArray tree = new JsonArray();
            for (JsonObject category : categories) {
                if (num(category, "parentId") == 0) {
                    List<JsonObject> children = new ArrayList<>();
                    for (JsonObject child : categories) {
                        if (num(child, "parentId") == num(category, "id")) {
                            children.add(child);
                        }
                    }
                    JsonObject item = category.deepCopy();
                    item.add("children", array(children));
                    tree.add(item);
                }
            }
            return SchoolServer.ok(tree);
        });

        // Courses of the categories (0 is any), in seed order (sort 0), newest first (1) or by learners (2).
        server.route("course/queryCourseNew", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            int itemOneId = num(req.body, "itemOneId");
            int itemSecondId = num(req.body, "itemSecondId");
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject course : ofCompany(server.data.courses, server.session(req).companyId)) {
                if ((itemOneId == 0 || num(course, "itemOneId") == itemOneId)
                        && (itemSecondId == 0 || num(course, "itemSecondId") == itemSecondId)) {
                    courses.add(course);
                }
            }
            int sort = num(req.body, "sort");
            if (sort == 1) {
                courses.sort(Comparator.comparing((JsonObject course) -> str(course, "createTime")).reversed());
            } else if (sort == 2) {
                courses.sort(Comparator.comparingInt((JsonObject course) -> num(course, "baseNums") + num(course, "buyNums")).reversed());
            }
            return SchoolServer.ok(array(courses));
        });
    }
}
