// The school server stand-in's in-video quiz paths: a lecture's quiz points that the user has
// still to complete, a point's random topics in a batch opened for the user, and the user's
// answers to that batch.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

        // Reply at the top level: ttvs, the point's topicNum topics of its pool at random, and
        // tub, the batch opened for them {id, categoryId (the subject's bank), subjectId}.
        server.route("coursePractice/getRandomTopic", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            JsonObject point = point(server, req.body);
            if (point == null) {
                return SchoolServer.fail(1, "随堂练习不存在");
            }
            List<JsonElement> pool = new ArrayList<>();
            point.getAsJsonArray("topicIds").forEach(pool::add);
            Collections.shuffle(pool);
            JsonArray topics = new JsonArray();
            long subjectId = 0;
            for (JsonElement id : pool.subList(0, Math.min(pool.size(), point.get("topicNum").getAsInt()))) {
                for (JsonObject row : server.data.tikuTopics) {
                    if (row.get("remote_id").getAsInt() == id.getAsInt()) {
                        topics.add(topic(server, row));
                        subjectId = row.get("subjectId").getAsLong();
                    }
                }
            }
            JsonObject batch = new JsonObject();
            batch.addProperty("id", server.data.quizBatches.size() + 901);
            batch.addProperty("categoryId", 0);
            for (JsonObject bank : server.data.tikuBanks) {
                for (JsonElement subject : bank.getAsJsonArray("subject")) {
                    if (subject.getAsJsonObject().get("subjectId").getAsLong() == subjectId) {
                        batch.add("categoryId", bank.get("tikuId"));
                    }
                }
            }
            batch.addProperty("subjectId", subjectId);
            JsonObject row = batch.deepCopy();
            row.addProperty("userId", server.session(req).userId);
            row.add("cpId", point.get("id"));
            server.data.quizBatches.add(row);
            JsonObject reply = SchoolServer.fail(0, "成功");
            reply.add("ttvs", topics);
            reply.add("tub", batch);
            return reply;
        });

        // Keeps the user's exercise of the batch, its topics and answers as sent; the point is
        // then completed for the user.
        server.route("coursePractice/complete", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            JsonObject point = point(server, req.body);
            JsonObject exercise = req.body.getAsJsonObject("tikuUserExercise");
            for (JsonObject batch : server.data.quizBatches) {
                if (point != null && HomeApi.num(batch, "id") == HomeApi.num(exercise, "exerciseId")
                        && HomeApi.num(batch, "userId") == userId && HomeApi.num(batch, "cpId") == HomeApi.num(point, "id")) {
                    batch.add("tikuUserExercise", exercise);
                    batch.add("tikuUserBatchTopics", req.body.get("tikuUserBatchTopics"));
                    batch.add("tikuUserExerciseAnswers", req.body.get("tikuUserExerciseAnswers"));
                    if (!point.has("completedBy")) {
                        point.add("completedBy", new JsonArray());
                    }
                    point.getAsJsonArray("completedBy").add(userId);
                    return SchoolServer.fail(0, "成功");
                }
            }
            return SchoolServer.fail(1, "练习不存在");
        });
    }

    /** The quiz point cpId, when it is one of the lecture resourceId. */
    private static JsonObject point(SchoolServer server, JsonObject body) {
        for (JsonObject point : server.data.coursePractices) {
            if (HomeApi.num(point, "id") == HomeApi.num(body, "cpId") && HomeApi.num(point, "resourceId") == HomeApi.num(body, "resourceId")) {
                return point;
            }
        }
        return null;
    }

    private static JsonObject topic(SchoolServer server, JsonObject row) {
        JsonObject topic = new JsonObject();
        topic.add("id", row.get("remote_id"));
        topic.add("topicName", row.get("topic_name"));
        topic.add("topicType", row.get("topic_type"));
        topic.add("answer", row.get("answer"));
        topic.add("difficulty", row.get("difficulty"));
        topic.add("parentId", row.get("parent_id"));
        topic.add("status", row.get("status"));
        topic.add("analyseWord", row.get("analyse_word"));
        JsonArray options = new JsonArray();
        for (JsonObject option : server.data.tikuTopicOptions) {
            if (option.get("topic_id").getAsInt() == row.get("remote_id").getAsInt()) {
                JsonObject item = new JsonObject();
                item.add("optionName", option.get("option_name"));
                item.add("optionNo", option.get("option_no"));
                item.add("correctFlag", option.get("correct_flag"));
                options.add(item);
            }
        }
        topic.add("optionList", options);
        return topic;
    }
}
