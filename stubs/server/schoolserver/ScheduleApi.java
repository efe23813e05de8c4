// The school server stand-in's timetable paths: my lessons of a span of days, and cancelling a
// booked hour.
package schoolserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ScheduleApi {

    static void install(SchoolServer server) {
        LocalDate today = server.startTime.toLocalDate();
        for (JsonObject row : server.data.schedules) {
            String day = today.plusDays(HomeApi.num(row, "day")).toString();
            row.addProperty("startTime", day + " " + HomeApi.str(row, "start") + ":00");
            row.addProperty("endTime", day + " " + HomeApi.str(row, "end") + ":00");
        }

        // The token's user's lessons whose day is within startTime..endTime (yyyy-MM-dd), by start.
        server.route("course/schedule", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            String from = HomeApi.str(req.body, "startTime");
            String to = HomeApi.str(req.body, "endTime");
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject row : server.data.schedules) {
                String day = HomeApi.str(row, "startTime").substring(0, 10);
                if (row.get("userId").getAsLong() == userId && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    lessons.add(row);
                }
            }
            lessons.sort(Comparator.comparing((JsonObject row) -> HomeApi.str(row, "startTime")));
            return SchoolServer.ok(HomeApi.array(lessons));
        });

        // Removes the token's user's booked hour (MEET) of that lesson.
        server.route("course/cancleMeetHour", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            long lessonId = req.body.get("lessonId").getAsLong();
            boolean removed = server.data.schedules.removeIf(row -> row.get("userId").getAsLong() == userId
                    && row.get("lessonId").getAsLong() == lessonId && "MEET".equals(HomeApi.str(row, "type")));
            return removed ? SchoolServer.ok(JsonNull.INSTANCE) : SchoolServer.fail(1, "该课时不能取消");
        });
    }
}
