// Stand-in for the school's server, which can't be had here: a small working HTTP server on
// 127.0.0.1 that keeps its state in memory, loaded from seed.json beside it, and answers the
// app's paths under /appApi/ with {"flag":0,"msg":"...","data":...}, computed from that state.
// FaceApi also serves the face cloud that the app calls, under the cloud's own paths.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SchoolServer {
    public static final String SEED = "stubs/server/schoolserver/seed.json";
    /** Files served as they are under /files/. */
    public static final String FILES = "stubs/server/schoolserver/files/";

    /** A request as it arrived: method, path, headers, and its JSON, form or query fields. */
    public static class Req {
        public String method;
        public String path;
        public Map<String, String> headers = new HashMap<>();
        public JsonObject body = new JsonObject();
        public String rawBody;
        /** The caller's address. */
        public String address;
    }

    /** Who a token was issued to. */
    public static class Session {
        public long companyId;
        public long userId;
        public String sign;
        public long expiresAt;
    }

    public interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    /** A plain-text reply, with its status and headers. */
    public static class Text {
        public int status = 200;
        public final Map<String, String> headers = new HashMap<>();
        public String body = "";
    }

    public interface TextHandler {
        Text handle(Req req) throws Exception;
    }

    public final Data data;
    /** When the stand-in started: seed times given in minutes or days count from it. */
    public final java.time.LocalDateTime startTime = java.time.LocalDateTime.now();
    public final List<Req> requests = new CopyOnWriteArrayList<>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Files made or uploaded in memory, by their name under /files/, served like those in FILES. */
    public final Map<String, byte[]> memoryFiles = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, TextHandler> textRoutes = new HashMap<>();
    public final FaceApi face;
    public final CasApi cas;
    private HttpServer http;

    public SchoolServer(String seedPath) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        CompanyApi.install(this);
        UserApi.install(this);
        HomeApi.install(this);
        PackageApi.install(this);
        NewsApi.install(this);
        cas = CasApi.install(this);
        face = FaceApi.install(this);
        MessageApi.install(this);
        OrderApi.install(this);
        ScheduleApi.install(this);
        ProfileApi.install(this);
        TikuApi.install(this);
        VipApi.install(this);
        PayApi.install(this);
        CourseApi.install(this);
        LectureApi.install(this);
        QuizApi.install(this);
    }

    /**
     * Serves path under /appApi/, or as it is when it starts with a slash; a path ending with a
     * slash serves every path below it.
     */
    public void route(String path, Handler handler) {
        routes.put(path.startsWith("/") ? path : "/appApi/" + path, handler);
    }

    /** Serves the path (as route does) with plain-text replies, or of the type their headers give. */
    public void routeText(String path, TextHandler handler) {
        textRoutes.put(path, handler);
    }

    /** The route for the path: its own, else the longest one ending with a slash above it. */
    private static <H> H find(Map<String, H> routes, String path) {
        String best = null;
        for (String key : routes.keySet()) {
            if (key.equals(path)) {
                return routes.get(key);
            }
            if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : routes.get(best);
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static JsonObject ok(JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("flag", 0);
        reply.addProperty("msg", "成功");
        reply.add("data", payload);
        return reply;
    }

    public static JsonObject fail(int flag, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("flag", flag);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** Issues a token for the company and, when userId is not -1, for that user as now signed in. */
    public String issueToken(long companyId, long userId) {
        Session session = new Session();
        session.companyId = companyId;
        session.userId = userId;
        session.sign = userId == -1 ? null : data.user(companyId, userId).sign;
        session.expiresAt = System.currentTimeMillis() + data.tokenSeconds * 1000L;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, session);
        return token;
    }

    /** The live session of the request's token, or null when it is unknown or expired. */
    public Session session(Req req) {
        Session session = req.body.has("token") ? sessions.get(req.body.get("token").getAsString()) : null;
        return session == null || session.expiresAt < System.currentTimeMillis() ? null : session;
    }

    /**
     * Why the request's token is refused: flag 100 when it is unknown or expired, flag 20 when its
     * user has signed in elsewhere since; null when it is good.
     */
    public JsonObject refuse(Req req) {
        Session session = session(req);
        if (session == null) {
            return fail(100, "token已失效");
        }
        if (session.userId != -1 && !data.user(session.companyId, session.userId).sign.equals(session.sign)) {
            return fail(20, "您的账号已在其他设备登录");
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.method = exchange.getRequestMethod();
        req.path = exchange.getRequestURI().getPath();
        req.address = exchange.getRemoteAddress().getAddress().getHostAddress();
        exchange.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        req.rawBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        addForm(req.body, exchange.getRequestURI().getRawQuery());
        String type = req.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/json") && !req.rawBody.isEmpty()) {
            JsonParser.parseString(req.rawBody).getAsJsonObject().entrySet().forEach(e -> req.body.add(e.getKey(), e.getValue()));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addForm(req.body, req.rawBody);
        }
        requests.add(req);
        if (req.path.startsWith("/files/")) {
            serveFile(exchange, req.path.substring("/files/".length()));
            return;
        }
        TextHandler textHandler = find(textRoutes, req.path);
        if (textHandler != null) {
            serveText(exchange, req, textHandler);
            return;
        }
        Handler handler = find(routes, req.path);
        int status = 200;
        String text;
        try {
            if (handler == null) {
                status = 404;
                text = fail(404, "no such path").toString();
            } else {
                text = handler.handle(req).toString();
            }
        } catch (Exception e) {
            status = 500;
            text = fail(500, String.valueOf(e)).toString();
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void serveText(HttpExchange exchange, Req req, TextHandler handler) throws IOException {
        Text text;
        try {
            text = handler.handle(req);
        } catch (Exception e) {
            text = new Text();
            text.status = 500;
            text.body = String.valueOf(e);
        }
        byte[] bytes = text.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
        text.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(text.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = memoryFiles.get(name);
        if (bytes != null) {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        java.nio.file.Path file = Paths.get(FILES, name).normalize();
        if (!file.startsWith(Paths.get(FILES)) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private static void addForm(JsonObject target, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            target.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = new SchoolServer(args.length > 1 ? args[1] : SEED);
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("school server on http://127.0.0.1:" + port + "/appApi/");
    }
}
