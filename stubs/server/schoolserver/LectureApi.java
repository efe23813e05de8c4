// The school server stand-in's lecture paths: a course's chapters with the user's progress, its
// live and face lessons, the gates before a lecture plays (permission, tests, IP, order, face
// checks), files, protocols, live rooms, progress reports and the marquee.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

class LectureApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The course's lectures in order. */
    static List<JsonObject> lectures(JsonObject course) {
        List<JsonObject> lectures = new ArrayList<>();
        if (course.has("chapters")) {
            for (JsonElement chapter : course.getAsJsonArray("chapters")) {
                chapter.getAsJsonObject().getAsJsonArray("lectures").forEach(l -> lectures.add(l.getAsJsonObject()));
            }
        }
        return lectures;
    }

    /** The lecture of the company's courses, or null. */
    static JsonObject lecture(SchoolServer server, long companyId, long lectureId) {
        for (JsonObject course : HomeApi.ofCompany(server.data.courses, companyId)) {
            for (JsonObject lecture : lectures(course)) {
                if (lecture.get("id").getAsLong() == lectureId) {
                    return lecture;
                }
            }
        }
        return null;
    }

    /** The user's progress row of the lecture, added when asked to. */
    static JsonObject study(SchoolServer server, long userId, long lectureId, boolean add) {
        for (JsonObject row : server.data.studies) {
            if (row.get("userId").getAsLong() == userId && row.get("lectureId").getAsLong() == lectureId) {
                return row;
            }
        }
        if (!add) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("lectureId", lectureId);
        server.data.studies.add(row);
        return row;
    }

    private static JsonObject course(SchoolServer server, SchoolServer.Req req, String key) {
        return server.data.course(server.session(req).companyId, HomeApi.num(req.body, key));
    }

    private static JsonObject verify(boolean success, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("msg", msg);
        return reply;
    }

    static void install(SchoolServer server) {
        server.route("course/queryCourseVideoListNew", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            JsonObject course = course(server, req, "classTypeId");
            if (course == null) {
                return SchoolServer.fail(1, "课程不存在");
            }
            JsonArray chapters = course.has("chapters") ? course.getAsJsonArray("chapters").deepCopy() : new JsonArray();
            for (JsonElement chapter : chapters) {
                for (JsonElement element : chapter.getAsJsonObject().getAsJsonArray("lectures")) {
                    JsonObject lecture = element.getAsJsonObject();
                    JsonObject study = study(server, server.session(req).userId, lecture.get("id").getAsLong(), false);
                    int length = study == null ? 0 : HomeApi.num(study, "studyLength");
                    lecture.addProperty("studyLength", length);
                    lecture.addProperty("studyStatus", study == null ? 1 : Math.max(1, HomeApi.num(study, "studyStatus")));
                    lecture.addProperty("videoLeanPercent", String.valueOf(HomeApi.num(lecture, "duration") == 0 ? 0
                            : length * 100 / HomeApi.num(lecture, "duration")));
                    lecture.addProperty("firstFinishDate", study == null ? "" : HomeApi.str(study, "firstFinishDate"));
                }
            }
            JsonObject reply = SchoolServer.ok(chapters);
            reply.addProperty("tipMsg", "");
            reply.addProperty("needHideChapterName", "0");
            reply.addProperty("imgHost", "http://" + req.headers.get("host"));
            JsonObject bjy = new JsonObject();
            bjy.addProperty("partnerId", "32750");
            reply.add("bjy", bjy);
            return reply;
        });

        // The course's live and face lessons; their minutes count from the stand-in's start.
        server.route("course/liveAndFace/list", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            JsonObject course = course(server, req, "classTypeId");
            JsonObject data = new JsonObject();
            for (String kind : new String[]{"live", "face"}) {
                JsonArray lessons = new JsonArray();
                if (course != null && course.has(kind)) {
                    for (JsonElement element : course.getAsJsonArray(kind)) {
                        JsonObject lesson = element.getAsJsonObject().deepCopy();
                        lesson.addProperty("startTime", server.startTime.plusMinutes(HomeApi.num(lesson, "startMinutes")).format(TIME));
                        lesson.addProperty("endTime", server.startTime.plusMinutes(HomeApi.num(lesson, "endMinutes")).format(TIME));
                        lessons.add(lesson);
                    }
                }
                data.add(kind, lessons);
            }
            data.addProperty("msg", "");
            return SchoolServer.ok(data);
        });

        // Enrolled, or a free (1) or trial (2) lecture.
        server.route("course/checkVideoPermission", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            JsonObject course = course(server, req, "classTypeId");
            JsonObject lecture = lecture(server, server.session(req).companyId, HomeApi.num(req.body, "lectureId"));
            if (course == null || lecture == null) {
                return SchoolServer.fail(1, "课节不存在");
            }
            JsonObject data = new JsonObject();
            boolean allowed = CourseApi.enrolled(course, server.session(req).userId) || HomeApi.num(lecture, "freeFlag") > 0;
            data.addProperty("flag", allowed ? 0 : 1);
            data.addProperty("reason", allowed ? "" : "请购买后学习");
            return SchoolServer.ok(data);
        });

        // A video waits for each earlier test to be passed; a test gets its paper.
        server.route("course/checkVideoPlayAndCourseTest", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            JsonObject data = new JsonObject();
            for (JsonObject course : HomeApi.ofCompany(server.data.courses, server.session(req).companyId)) {
                boolean allowed = true;
                for (JsonObject lecture : lectures(course)) {
                    if (lecture.get("id").getAsLong() == HomeApi.num(req.body, "id")) {
                        if (HomeApi.num(req.body, "courseType") == 1) {
                            data = lecture.deepCopy();
                            allowed = true;
                        }
                        data.addProperty("allowContinue", allowed);
                        return SchoolServer.ok(data);
                    }
                    JsonObject study = study(server, userId, lecture.get("id").getAsLong(), false);
                    if ("test".equals(HomeApi.str(lecture, "fileType")) && (study == null || !study.has("passed"))) {
                        allowed = false;
                    }
                }
            }
            return SchoolServer.fail(1, "课节不存在");
        });

        server.route("course/getCourseVideoPath", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            for (JsonObject course : HomeApi.ofCompany(server.data.courses, server.session(req).companyId)) {
                for (JsonObject lecture : lectures(course)) {
                    if (HomeApi.num(lecture, "fileId") == HomeApi.num(req.body, "fileId") && lecture.has("filePath")) {
                        JsonObject data = new JsonObject();
                        data.add("filePath", lecture.get("filePath"));
                        return SchoolServer.ok(data);
                    }
                }
            }
            return SchoolServer.fail(1, "文件不存在");
        });

        // The course's protocol and whether the user has signed it; none: no data.
        server.route("course/protocol/check", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            JsonObject course = course(server, req, "classTypeId");
            if (course == null || !course.has("protocol")) {
                JsonObject reply = SchoolServer.ok(JsonNull.INSTANCE);
                reply.remove("data");
                return reply;
            }
            JsonObject protocol = course.getAsJsonObject("protocol");
            JsonObject data = new JsonObject();
            data.add("protocolId", protocol.get("id"));
            data.add("name", protocol.get("name"));
            data.add("content", protocol.get("content"));
            data.addProperty("signed", CourseApi.has(protocol, "signedBy", server.session(req).userId));
            return SchoolServer.ok(data);
        });

        server.route("course/insertProtocol", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            JsonObject course = course(server, req, "classTypeId");
            if (course == null || !course.has("protocol")
                    || course.getAsJsonObject("protocol").get("id").getAsLong() != HomeApi.num(req.body, "protocolId")) {
                return SchoolServer.fail(1, "协议不存在");
            }
            long userId = server.session(req).userId;
            if (!CourseApi.has(course.getAsJsonObject("protocol"), "signedBy", userId)) {
                CourseApi.list(course.getAsJsonObject("protocol"), "signedBy").add(userId);
            }
            return SchoolServer.ok(JsonNull.INSTANCE);
        });

        // Enrolled, or a free live lesson: the room's access token.
        server.route("course/checkLivePermission", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            JsonObject course = course(server, req, "classTypeId");
            long userId = server.session(req).userId;
            JsonObject live = null;
            for (JsonElement lesson : course == null || !course.has("live") ? new JsonArray() : course.getAsJsonArray("live")) {
                if (lesson.getAsJsonObject().get("id").getAsLong() == HomeApi.num(req.body, "liveId")) {
                    live = lesson.getAsJsonObject();
                }
            }
            if (live == null) {
                return SchoolServer.fail(1, "直播不存在");
            }
            JsonObject data = new JsonObject();
            boolean allowed = CourseApi.enrolled(course, userId) || HomeApi.num(live, "freeFlag") == 1;
            data.addProperty("flag", allowed ? 0 : 1);
            data.addProperty("reason", allowed ? "" : "请购买后观看");
            if (allowed) {
                data.addProperty("assessToken", "room-" + live.get("id").getAsLong() + "-" + userId);
            }
            return SchoolServer.ok(data);
        });

        // Keeps the furthest point (ms) per user and lecture; begun and finished by the course's percents.
        server.route("course/submitStudyProgress", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            JsonObject course = course(server, req, "classTypeId");
            JsonObject lecture = lecture(server, server.session(req).companyId, HomeApi.num(req.body, "lectureId"));
            if (course == null || lecture == null || userId == -1) {
                return SchoolServer.fail(1, "课节不存在");
            }
            JsonObject study = study(server, userId, lecture.get("id").getAsLong(), true);
            int length = Math.max(HomeApi.num(study, "studyLength"), (int) (req.body.get("studyLength").getAsLong() / 1000));
            study.addProperty("studyLength", length);
            double percent = HomeApi.num(lecture, "duration") == 0 ? 100 : length * 100.0 / HomeApi.num(lecture, "duration");
            int status = Math.max(1, HomeApi.num(study, "studyStatus"));
            if (percent >= Double.parseDouble(HomeApi.str(course, "studyFinishPercent").isEmpty() ? "100" : HomeApi.str(course, "studyFinishPercent"))) {
                status = 3;
                if (!study.has("firstFinishDate")) {
                    study.addProperty("firstFinishDate", LocalDateTime.now().format(TIME) + ".0");
                }
            } else if (percent >= Double.parseDouble(HomeApi.str(course, "studyCountPercent").isEmpty() ? "0" : HomeApi.str(course, "studyCountPercent"))) {
                status = Math.max(status, 2);
            }
            study.addProperty("studyStatus", status);
            return SchoolServer.ok(JsonNull.INSTANCE);
        });

        server.route("company/marquee", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            JsonObject marquee = new JsonObject();
            marquee.addProperty("id", 1);
            marquee.addProperty("text", server.data.company(server.session(req).companyId).marquee);
            return SchoolServer.ok(marquee);
        });

        // ipLimit: the caller's address among the course's; unfinishPriorityVerify: earlier lectures finished.
        server.route("baiduAiVerifyFreeze/getVerifyResult", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            JsonObject course = course(server, req, "kcId");
            if (course == null) {
                return verify(false, "课程不存在");
            }
            if ("ipLimit".equals(HomeApi.str(req.body, "type"))) {
                for (JsonElement address : CourseApi.list(course, "ipAllowed")) {
                    if (address.getAsString().equals(req.address)) {
                        return verify(true, "");
                    }
                }
                return verify(false, "当前网络不允许学习本课程");
            }
            for (JsonObject lecture : lectures(course)) {
                if (lecture.get("id").getAsLong() == HomeApi.num(req.body, "kjId")) {
                    return verify(true, "");
                }
                JsonObject study = study(server, server.session(req).userId, lecture.get("id").getAsLong(), false);
                if (study == null || HomeApi.num(study, "studyStatus") != 3) {
                    return verify(false, "请先学完前面的课节");
                }
            }
            return verify(false, "课节不存在");
        });

        // Frozen after three failed checks of the course (an hour from the last); else due unless passed.
        server.route("baiduAiVerifyFreeze/getFreezeOrCodetime", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            JsonObject course = course(server, req, "kcId");
            long userId = server.session(req).userId;
            String codeType = HomeApi.str(req.body, "codeType");
            int failed = 0;
            long lastFailed = 0;
            boolean passed = false;
            for (Data.FaceVerify verify : server.data.faceVerifies) {
                if (verify.userId == userId && course != null && verify.courseId == course.get("id").getAsLong()) {
                    if ("失败".equals(verify.status)) {
                        failed++;
                        lastFailed = verify.time;
                    } else if (verify.lectureId == HomeApi.num(req.body, "kjId") && codeType.equals(verify.codeType)) {
                        passed = true;
                    }
                }
            }
            JsonObject reply = verify(failed < 3, "");
            reply.addProperty("type", course == null ? "image" : HomeApi.str(course, "faceVerifyType"));
            JsonObject data = new JsonObject();
            if (failed >= 3) {
                data.addProperty("freezeValidityDate", lastFailed + 3600_000L);
                reply.add("data", data);
            } else if (!passed) {
                data.addProperty("codeTime", HomeApi.num(course, "codeTime"));
                reply.add("data", data);
            }
            return reply;
        });
    }
}
