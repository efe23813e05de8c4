/*
 * Talks to the face cloud through NetManager and keeps, in one shared instance, the access token
 * and the verify token that later calls reuse. The calls must run in order: init creates the
 * NetManager, initAccessTokenWithAkSk stores the access token that post appends to each faceprint
 * URL, and initVerifyToken stores the verify token. Only after that should recognizeSubmit or
 * imageMatch send the verify token with the identity or the picked picture. Each reply goes
 * through a Reply subscriber, which turns transport errors, and bodies that lack the expected
 * field, into a FaceException for the listener.
 */
package com.baidu.idl.face.example.manager;

import android.content.Context;

import com.baidu.idl.face.example.OnResultListener;
import com.baidu.idl.face.example.exception.FaceException;
import com.baidu.idl.face.example.fragment.UploudPicFragment;
import com.baidu.idl.face.example.model.AccessToken;
import com.baidu.idl.face.example.model.VerifyToken;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

/**
 * Calls the face cloud with the access token: a verify token for the plan, then the identity or
 * the image that the face is matched against.
 */
public class APIService {
    private static final String ROOT_URL = "https://face.cloud.example/";
    private static final String FACEPRINT_URL = "rpc/2.0/brain/solution/faceprint/";
    /**
     * Sent as the plan_id of every verify token request.
     */
    private static final String PLAN_ID = "25939";

    /**
     * Created lazily by getInstance, so both tokens last as long as the process.
     */
    private static APIService instance;
    private NetManager mNetManager;
    /**
     * Null until initAccessTokenWithAkSk succeeds or setAccessToken is called; post appends it to
     * every faceprint URL.
     */
    private String accessToken;
    /**
     * Set by initVerifyToken and sent as verify_token by recognizeSubmit and imageMatch.
     */
    private String verifyToken;

    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    /**
     * Must run before any request, because every call goes through mNetManager.
     */
    public void init() {
        mNetManager = new NetManager(YunApplation.context);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    /**
     * Posts the client credentials to the token endpoint. When the body has access_token, the
     * token is stored for post and handed to the listener inside an AccessToken; otherwise refuse
     * reports the cloud's error_code and message.
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, String ak, String sk) {
        JsonObject body = new JsonObject();
        body.addProperty("grant_type", "client_credentials");
        body.addProperty("client_id", ak);
        body.addProperty("client_secret", sk);
        mNetManager.postApiDataWithAllUrl(ROOT_URL + "oauth/2.0/token", body, CacheMode.NO_CACHE)
                .subscribe(new Reply(listener) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        JsonObject json = JsonUtil.json2Bean(response.body(), JsonObject.class);
                        if (json.has("access_token")) {
                            accessToken = json.get("access_token").getAsString();
                            AccessToken token = new AccessToken();
                            token.setAccessToken(accessToken);
                            listener.onResult(token);
                        } else {
                            refuse(json);
                        }
                    }
                });
    }

    /**
     * Asks for a verify token for PLAN_ID and matchSource, and reads it from result.verify_token.
     * The token is stored before the listener hears of it, so a call made from onResult already
     * sends it.
     */
    public void initVerifyToken(Context context, final OnResultListener<VerifyToken> listener, String matchSource) {
        JsonObject body = new JsonObject();
        body.addProperty("plan_id", PLAN_ID);
        body.addProperty("match_source", matchSource);
        post("verifyToken/generate", body).subscribe(new Reply(listener) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject json = JsonUtil.json2Bean(response.body(), JsonObject.class);
                if (json.has("result") && json.getAsJsonObject("result").has("verify_token")) {
                    verifyToken = json.getAsJsonObject("result").get("verify_token").getAsString();
                    VerifyToken token = new VerifyToken();
                    token.setVerifyToken(verifyToken);
                    listener.onResult(token);
                } else {
                    refuse(json);
                }
            }
        });
    }

    /**
     * Reports the name and number that the face is checked against; the listener gets the reply.
     */
    public void recognizeSubmit(String name, String idNumber, int cardType, OnResultListener<String> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("verify_token", verifyToken);
        body.addProperty("id_name", name);
        body.addProperty("id_no", idNumber);
        body.addProperty("certificate_type", cardType);
        post("idcard/submit", body).subscribe(passOn(listener));
    }

    /**
     * Uploads the chosen picture that the face is matched against; the listener gets the reply.
     */
    public void imageMatch(OnResultListener<String> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("verify_token", verifyToken);
        // The picture chosen in UploudPicFragment, as JPEG Base64 text.
        body.addProperty("image", UploudPicFragment.bitmapBase64());
        post("uploadMatchImage", body).subscribe(passOn(listener));
    }

    /**
     * Joins ROOT_URL, FACEPRINT_URL and path, with the access token as a query parameter. For
     * example, path idcard/submit ends in faceprint/idcard/submit?access_token= followed by the
     * token.
     */
    private Observable<Response<String>> post(String path, JsonObject body) {
        return mNetManager.postApiDataWithAllUrl(ROOT_URL + FACEPRINT_URL + path + "?access_token=" + accessToken,
                body, CacheMode.NO_CACHE);
    }

    /**
     * For calls whose raw body is the answer. The body is not inspected here, so any error text
     * the cloud sends in a successful response also reaches onResult.
     */
    private static Reply passOn(final OnResultListener<String> listener) {
        return new Reply(listener) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                listener.onResult(response.body());
            }
        };
    }

    /**
     * Hands the cloud's refusals and the transport's errors to the listener.
     */
    private abstract static class Reply extends BaseSubscriber<Response<String>> {
        /**
         * Typed with a wildcard because only onError, which takes no T, is called through it.
         */
        private final OnResultListener<?> listener;

        Reply(OnResultListener<?> listener) {
            this.listener = listener;
        }

        void refuse(JsonObject json) {
            // A missing error_code becomes -1, and a missing message falls back to the whole JSON
            // text, so the listener always gets some text.
            int code = json.has("error_code") ? json.get("error_code").getAsInt() : -1;
            String message = json.has("message") ? json.get("message").getAsString() : json.toString();
            listener.onError(new FaceException(code, message));
        }

        @Override
        protected void onHandleError(Throwable e) {
            // String.valueOf turns a null message into the text "null"; -1 marks a failure that
            // carries no cloud code.
            listener.onError(new FaceException(-1, String.valueOf(e.getMessage())));
        }
    }
}
