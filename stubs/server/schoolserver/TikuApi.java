// The school server stand-in's question-bank paths: banks and their subject databases (a zip of
// subject<id>.db made from the seed when asked, with the tables as the app's DAOs create them),
// the server time, the user's profile, and the user's exercise records, wrong and collected topics.
package schoolserver;

import com.dravadex.yunduoketang.database.dao.TikuPaperDao;
import com.dravadex.yunduoketang.database.dao.TikuPaperTopicDao;
import com.dravadex.yunduoketang.database.dao.TikuTopicDao;
import com.dravadex.yunduoketang.database.dao.TikuTopicOptionDao;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class TikuApi {

    static void install(SchoolServer server) {
        Data data = server.data;

        server.route("tiku/queryTikuList", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            JsonArray banks = new JsonArray();
            for (JsonObject bank : data.tikuBanks) {
                if (bank.get("companyId").getAsLong() == server.session(req).companyId) {
                    banks.add(bank);
                }
            }
            return SchoolServer.ok(banks);
        });

        server.route("tiku/checkTikuVersion", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            int subjectId = req.body.get("subjectId").getAsInt();
            JsonObject subject = subject(data, server.session(req).companyId, subjectId);
            if (subject == null) {
                return SchoolServer.fail(1, "科目不存在");
            }
            String name = "tiku/subject" + subjectId + ".zip";
            server.memoryFiles.put(name, subjectZip(server, subjectId));
            JsonObject version = new JsonObject();
            version.addProperty("timestamp", subject.get("timestamp").getAsLong());
            version.addProperty("url", "http://" + req.headers.get("host") + "/files/" + name);
            return SchoolServer.ok(version);
        });

        server.route("user/getSystemDate", req -> {
            JsonObject reply = SchoolServer.ok(new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            reply.addProperty("token", req.body.has("token") ? req.body.get("token").getAsString() : "");
            return reply;
        });

        // Stores the user's finished record as sent: a record the server already has (remoteId)
        // is replaced. A course test's paper scored at or above its pass mark passes the test for
        // the user. Replies the stored rows with their ids.
        server.route("tiku/submitPaper", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            JsonObject sent = req.body.getAsJsonObject("data");
            JsonObject exercise = sent.getAsJsonObject("tikuUserExercise").deepCopy();
            JsonElement remoteId = exercise.get("remoteId");
            JsonObject old = remoteId == null || remoteId.isJsonNull() ? null : record(data, userId, remoteId.getAsInt());
            int id = old != null ? remoteId.getAsInt() : nextId(data.tikuRecords, r -> r.getAsJsonObject("tikuUserExercise"));
            data.tikuRecords.remove(old);
            clean(exercise, id);
            exercise.addProperty("userId", userId);
            JsonArray answers = new JsonArray();
            int answerId = nextAnswerId(data);
            for (JsonElement element : sent.getAsJsonArray("tikuUserExerciseAnswerList")) {
                JsonObject answer = clean(element.getAsJsonObject().deepCopy(), answerId++);
                answer.addProperty("userExerciseId", id);
                answer.addProperty("userId", userId);
                answers.add(answer);
            }
            JsonObject record = new JsonObject();
            record.add("tikuUserExercise", exercise);
            record.add("tikuUserBatchTopicList", new JsonArray());
            record.add("tikuUserExerciseAnswerList", answers);
            data.tikuRecords.add(record);
            for (JsonObject course : HomeApi.ofCompany(data.courses, server.session(req).companyId)) {
                for (JsonObject lecture : LectureApi.lectures(course)) {
                    if ("test".equals(HomeApi.str(lecture, "fileType")) && HomeApi.num(lecture, "paperId") == HomeApi.num(exercise, "exerciseId")
                            && exercise.has("exerciseScore") && exercise.get("exerciseScore").getAsDouble() >= lecture.get("passMark").getAsDouble()) {
                        LectureApi.study(server, userId, lecture.get("id").getAsLong(), true).addProperty("passed", true);
                    }
                }
            }
            return SchoolServer.ok(record);
        });

        // The user's record of the id, or the pageSize records above maxId, oldest first.
        server.route("tiku/queryLastExercise", req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            JsonArray records = new JsonArray();
            if (req.body.has("id")) {
                JsonObject record = record(data, userId, req.body.get("id").getAsInt());
                if (record != null) {
                    records.add(record);
                }
                return SchoolServer.ok(records);
            }
            int maxId = req.body.has("maxId") ? req.body.get("maxId").getAsInt() : 0;
            int pageSize = req.body.has("pageSize") ? req.body.get("pageSize").getAsInt() : 5;
            data.tikuRecords.stream()
                    .filter(r -> r.getAsJsonObject("tikuUserExercise").get("userId").getAsLong() == userId)
                    .filter(r -> r.getAsJsonObject("tikuUserExercise").get("id").getAsInt() > maxId)
                    .sorted((a, b) -> Integer.compare(a.getAsJsonObject("tikuUserExercise").get("id").getAsInt(), b.getAsJsonObject("tikuUserExercise").get("id").getAsInt()))
                    .limit(pageSize)
                    .forEach(records::add);
            return SchoolServer.ok(records);
        });

        userRows(server, "tiku/queryUserWrong", "tiku/syncUserWrong", data.tikuUserWrongs);
        userRows(server, "tiku/queryUserCollect", "tiku/syncUserCollect", data.tikuUserCollects);
    }

    /** The user's rows above maxId, and the rows the app sends, each stored with its id. */
    private static void userRows(SchoolServer server, String queryPath, String syncPath, List<JsonObject> rows) {
        server.route(queryPath, req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            int maxId = req.body.has("maxId") ? req.body.get("maxId").getAsInt() : 0;
            JsonArray list = new JsonArray();
            rows.stream().filter(r -> r.get("userId").getAsLong() == userId && r.get("id").getAsInt() > maxId).forEach(list::add);
            return SchoolServer.ok(list);
        });
        server.route(syncPath, req -> {
            JsonObject refused = server.refuse(req);
            if (refused != null) {
                return refused;
            }
            long userId = server.session(req).userId;
            JsonArray results = new JsonArray();
            for (JsonElement element : req.body.getAsJsonArray("data")) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                long localId = row.get("id").getAsLong();
                JsonElement remoteId = row.get("remoteId");
                int id = remoteId != null && !remoteId.isJsonNull() ? remoteId.getAsInt() : nextId(rows, r -> r);
                rows.removeIf(r -> r.get("id").getAsInt() == id);
                clean(row, id);
                row.addProperty("userId", userId);
                rows.add(row);
                JsonObject result = new JsonObject();
                result.addProperty("localId", localId);
                result.addProperty("remoteId", id);
                results.add(result);
            }
            return SchoolServer.ok(results);
        });
    }

    private static JsonObject clean(JsonObject row, int id) {
        row.remove("remoteId");
        row.remove("isNet");
        row.remove("syncFlag");
        row.addProperty("id", id);
        return row;
    }

    private static int nextId(List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> row) {
        return rows.stream().mapToInt(r -> row.apply(r).get("id").getAsInt()).max().orElse(500) + 1;
    }

    private static int nextAnswerId(Data data) {
        int max = 600;
        for (JsonObject record : data.tikuRecords) {
            for (JsonElement answer : record.getAsJsonArray("tikuUserExerciseAnswerList")) {
                max = Math.max(max, answer.getAsJsonObject().get("id").getAsInt());
            }
        }
        return max + 1;
    }

    private static JsonObject record(Data data, long userId, int id) {
        for (JsonObject record : data.tikuRecords) {
            JsonObject exercise = record.getAsJsonObject("tikuUserExercise");
            if (exercise.get("id").getAsInt() == id && exercise.get("userId").getAsLong() == userId) {
                return record;
            }
        }
        return null;
    }

    private static JsonObject subject(Data data, long companyId, int subjectId) {
        for (JsonObject bank : data.tikuBanks) {
            if (bank.get("companyId").getAsLong() != companyId) {
                continue;
            }
            for (JsonElement subject : bank.getAsJsonArray("subject")) {
                if (subject.getAsJsonObject().get("subjectId").getAsInt() == subjectId) {
                    return subject.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A zip holding subject<id>.db with the subject's papers, topics, options and paper topics. */
    private static byte[] subjectZip(SchoolServer server, int subjectId) throws Exception {
        Data data = server.data;
        Path dir = Files.createTempDirectory("tiku");
        Path db = dir.resolve("subject" + subjectId + ".db");
        List<Integer> papers = new ArrayList<>();
        List<Integer> topics = new ArrayList<>();
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            // The proxy is a greenDAO Database on which only execSQL does anything: it runs the
            // SQL on the SQLite connection. Every other method does nothing and returns null,
            // unlike greenDAO's own database wrappers, which carry out queries, transactions and
            // compiled statements.
            Database database = (Database) Proxy.newProxyInstance(TikuApi.class.getClassLoader(), new Class<?>[]{Database.class}, (proxy, method, args) -> {
                if (method.getName().equals("execSQL")) {
                    try (Statement statement = connection.createStatement()) {
                        statement.execute((String) args[0]);
                    }
                }
                return null;
            });
            TikuPaperDao.createTable(database, false);
            TikuTopicDao.createTable(database, false);
            TikuTopicOptionDao.createTable(database, false);
            TikuPaperTopicDao.createTable(database, false);
            long start = server.startTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (JsonObject paper : data.tikuPapers) {
                if (paper.get("tku_subject_id").getAsInt() == subjectId) {
                    JsonObject row = paper.deepCopy();
                    if (row.has("effectiveStartMinutes")) {
                        row.addProperty("effective_time_start", start + row.get("effectiveStartMinutes").getAsLong() * 60000);
                        row.addProperty("effective_time_end", start + row.get("effectiveEndMinutes").getAsLong() * 60000);
                    }
                    insert(connection, TikuPaperDao.TABLENAME, TikuPaperDao.Properties.class, row);
                    papers.add(paper.get("remote_id").getAsInt());
                }
            }
            for (JsonObject topic : data.tikuTopics) {
                if (topic.get("subjectId").getAsInt() == subjectId) {
                    insert(connection, TikuTopicDao.TABLENAME, TikuTopicDao.Properties.class, topic);
                    topics.add(topic.get("remote_id").getAsInt());
                }
            }
            insertAll(connection, TikuTopicOptionDao.TABLENAME, TikuTopicOptionDao.Properties.class, data.tikuTopicOptions, r -> topics.contains(r.get("topic_id").getAsInt()));
            insertAll(connection, TikuPaperTopicDao.TABLENAME, TikuPaperTopicDao.Properties.class, data.tikuPaperTopics, r -> papers.contains(r.get("paper_id").getAsInt()));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(db.getFileName().toString()));
            zip.write(Files.readAllBytes(db));
            zip.closeEntry();
        }
        Files.delete(db);
        Files.delete(dir);
        return bytes.toByteArray();
    }

    private static void insertAll(Connection connection, String table, Class<?> properties, List<JsonObject> rows, Predicate<JsonObject> filter) throws Exception {
        for (JsonObject row : rows) {
            if (filter.test(row)) {
                insert(connection, table, properties, row);
            }
        }
    }

    /** Inserts the row's values under the columns of the DAO properties of the same names. */
    private static void insert(Connection connection, String table, Class<?> properties, JsonObject row) throws Exception {
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (java.lang.reflect.Field field : properties.getFields()) {
            Property property = (Property) field.get(null);
            if (row.has(property.name) && !row.get(property.name).isJsonNull()) {
                columns.add("\"" + property.columnName + "\"");
                JsonPrimitive value = row.getAsJsonPrimitive(property.name);
                values.add(property.type == String.class ? value.getAsString() : property.type == Double.class ? (Object) value.getAsDouble() : value.getAsLong());
            }
        }
        String sql = "INSERT INTO \"" + table + "\" (" + String.join(",", columns) + ") VALUES (" + "?,".repeat(columns.size() - 1) + "?)";
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.size(); i++) {
                statement.setObject(i + 1, values.get(i));
            }
            statement.executeUpdate();
        }
    }
}
