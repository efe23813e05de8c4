// The school server stand-in's in-video quiz paths: a lecture's quiz points that the user has
// still to complete.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class QuizApi {

    static void install(SchoolServer server) {
        // Reply at the top level: cpList [{id, minutePer (s)}].
        server.route("coursePractice/showCoursePratice", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            JsonArray points = new JsonArray();
            for (JsonObject point : server.data.coursePractices) {
                if (HomeApi.num(point, "resourceId") == HomeApi.num(req.body, "resourceId") && !CourseApi.has(point, "completedBy", userId)) {
                    JsonObject item = new JsonObject();
                    item.add("id", point.get("id"));
                    item.add("minutePer", point.get("minutePer"));
                    points.add(item);
                }
            }
            JsonObject reply = SchoolServer.fail(0, "成功");
            reply.add("cpList", points);
            return reply;
        });
    }
}
