// The school server stand-in's face-check paths, and the face cloud that the app's APIService
// calls under the cloud's own paths: access tokens for users, verify tokens that keep the
// identity or the image that a face is matched against.
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class FaceApi {
    private static final String CLOUD = "/rpc/2.0/brain/solution/faceprint/";

    /** A face-cloud access token: whose it is, and until when. */
    public static class AccessToken {
        public long companyId;
        public long userId;
        public long expiresAt;
    }

    /** A verify token: the access token it was issued on, and what the face is matched against. */
    public static class VerifyToken {
        public String accessToken;
        public String idName;
        public String idNo;
        public int certificateType;
        public String image;
    }

    public final Map<String, AccessToken> accessTokens = new ConcurrentHashMap<>();
    public final Map<String, VerifyToken> verifyTokens = new ConcurrentHashMap<>();

    static FaceApi install(SchoolServer server) {
        FaceApi face = new FaceApi();
        // A cloud token for the token's user, as the app asks for it before the face check.
        server.route("baiduAiVerify/getAccessToken", req -> {
            JsonObject refused = refuse(server, req);
            if (refused != null) {
                return refused;
            }
            SchoolServer.Session session = server.session(req);
            AccessToken token = new AccessToken();
            token.companyId = session.companyId;
            token.userId = session.userId;
            token.expiresAt = System.currentTimeMillis() + server.data.tokenSeconds * 1000L;
            String accessToken = UUID.randomUUID().toString().replace("-", "");
            face.accessTokens.put(accessToken, token);
            JsonObject reply = new JsonObject();
            reply.addProperty("flag", 0);
            reply.addProperty("msg", "成功");
            reply.addProperty("accessToken", accessToken);
            return reply;
        });

        server.route("baiduAiVerify/addBaiduAiVerify", req -> {
            JsonObject refused = refuse(server, req);
            if (refused != null) {
                return refused;
            }
            if (course(server, req) == null) {
                return SchoolServer.fail(1, "课程不存在");
            }
            record(server, req, string(req.body, "verifyStatus"), string(req.body, "verifyToken"));
            return SchoolServer.ok(null);
        });

        // The photo taken matches when it is an image and the user has a photo on file.
        server.route("baiduAiVerifyCode/faceImageCom", req -> {
            JsonObject refused = refuse(server, req);
            if (refused != null) {
                return refused;
            }
            if (course(server, req) == null) {
                return SchoolServer.fail(1, "课程不存在");
            }
            SchoolServer.Session session = server.session(req);
            boolean success = isImage(string(req.body, "selfImageData")) && !HomeApi.str(ProfileApi.profile(server, session), "remark").isEmpty();
            record(server, req, success ? "成功" : "失败", null);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", success);
            return reply;
        });

        server.route(CLOUD + "verifyToken/generate", req -> {
            JsonObject refused = face.refuseAccess(req);
            if (refused != null) {
                return refused;
            }
            VerifyToken token = new VerifyToken();
            token.accessToken = string(req.body, "access_token");
            String verifyToken = UUID.randomUUID().toString().replace("-", "");
            face.verifyTokens.put(verifyToken, token);
            JsonObject result = new JsonObject();
            result.addProperty("verify_token", verifyToken);
            return success(result);
        });

        server.route(CLOUD + "idcard/submit", req -> {
            JsonObject refused = face.refuseVerify(req);
            if (refused != null) {
                return refused;
            }
            String name = string(req.body, "id_name");
            String number = string(req.body, "id_no");
            if (name == null || name.isEmpty() || number == null || number.isEmpty()) {
                return error(102, "姓名或证件号码为空");
            }
            VerifyToken token = face.verifyTokens.get(string(req.body, "verify_token"));
            token.idName = name;
            token.idNo = number;
            token.certificateType = req.body.has("certificate_type") ? req.body.get("certificate_type").getAsInt() : 0;
            return success(null);
        });

        server.route(CLOUD + "uploadMatchImage", req -> {
            JsonObject refused = face.refuseVerify(req);
            if (refused != null) {
                return refused;
            }
            String image = string(req.body, "image");
            if (!isImage(image)) {
                return error(103, "图片格式错误");
            }
            face.verifyTokens.get(string(req.body, "verify_token")).image = image;
            return success(null);
        });
        return face;
    }

    /** Why the school server refuses the request: its token, or no user signed in. */
    private static JsonObject refuse(SchoolServer server, SchoolServer.Req req) {
        JsonObject refused = server.refuse(req);
        if (refused == null && server.session(req).userId == -1) {
            return SchoolServer.fail(1, "请先登录");
        }
        return refused;
    }

    /** The cloud refuses an access token it never issued or that has expired. */
    private JsonObject refuseAccess(SchoolServer.Req req) {
        AccessToken token = accessTokens.get(String.valueOf(string(req.body, "access_token")));
        if (token == null || token.expiresAt < System.currentTimeMillis()) {
            return error(100, "access_token无效或已过期");
        }
        return null;
    }

    /** The cloud refuses a verify token that the request's access token was not given. */
    private JsonObject refuseVerify(SchoolServer.Req req) {
        JsonObject refused = refuseAccess(req);
        if (refused != null) {
            return refused;
        }
        VerifyToken token = verifyTokens.get(String.valueOf(string(req.body, "verify_token")));
        if (token == null || !token.accessToken.equals(string(req.body, "access_token"))) {
            return error(101, "verify_token无效");
        }
        return null;
    }

    private static JsonObject course(SchoolServer server, SchoolServer.Req req) {
        SchoolServer.Session session = server.session(req);
        JsonElement kcId = req.body.get("kcId");
        return kcId == null || kcId.isJsonNull() ? null : server.data.course(session.companyId, kcId.getAsLong());
    }

    private static void record(SchoolServer server, SchoolServer.Req req, String status, String verifyToken) {
        Data.FaceVerify verify = new Data.FaceVerify();
        verify.userId = server.session(req).userId;
        verify.courseId = req.body.get("kcId").getAsLong();
        verify.lectureId = req.body.get("kjId").getAsLong();
        verify.codeType = string(req.body, "codeType");
        verify.status = status;
        verify.verifyToken = verifyToken;
        verify.time = System.currentTimeMillis();
        server.data.faceVerifies.add(verify);
    }

    /** An image, as such or as a data URL, in Base64. */
    private static boolean isImage(String base64) {
        if (base64 == null) {
            return false;
        }
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
            return ImageIO.read(new ByteArrayInputStream(bytes)) != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject success(JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("result", result);
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("error_code", code);
        reply.addProperty("message", message);
        return reply;
    }
}
