/*
 * Exercises NetManager against the local SchoolServer: POST and GET requests, the cache fallback
 * once the server is gone, the plain-URL GET, a file download and the synchronous user-token call.
 * Each asynchronous case goes through await, which subscribes with a BaseSubscriber and idles the
 * main looper until a body or an error is stored. The test then reads the server's recorded
 * requests to check method, path, body and headers. setUp stores company 3213 in the settings
 * before each test.
 */
package com.dravadex.yunduoketang.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.dravadex.yunduoketang.ServerTest.idleUntil;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import schoolserver.SchoolServer;

public class NetManagerTest extends ServerTest {
    private NetManager netManager;

    @Before
    public void setUp() {
        netManager = new NetManager(YunApplation.context);
        setting.setCompanyId(3213);
    }

    /** Subscribes as the app does and idles the main looper until a reply or an error arrives. */
    private Object await(Observable<Response<String>> observable) throws InterruptedException {
        // Holds either the reply body or the Throwable, so callers tell success from failure with
        // instanceof; null means no callback has run yet.
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // Fails if the success callback is delivered on any thread but main.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result.set(response.body());
            }

            @Override
            protected void onHandleError(Throwable e) {
                result.set(e);
            }
        });
        // idleUntil's result is ignored, so after its 10 seconds this returns null when no
        // callback ran.
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    private JsonObject tokenRequest(String token) {
        JsonObject json = new JsonObject();
        json.addProperty("companyId", 3213);
        json.addProperty("token", token);
        return json;
    }

    @Test
    public void postCarriesBodyTokenAndDomainAndAnswersOnMainThread() throws Exception {
        setting.setSchoolUrl("demo.school.example");
        // NO_CACHE forces a real request, so the last entry in server.requests is this call.
        Object body = await(netManager.getApiData("company/getUserToken", tokenRequest("t-1"), CacheMode.NO_CACHE));

        YunduoApiResult<String> result = JsonUtil.json2Bean((String) body, new TypeToken<YunduoApiResult<String>>() {
        });
        assertEquals(0, result.getFlag());
        SchoolServer.Req req = server.requests.get(server.requests.size() - 1);
        assertEquals("POST", req.method);
        assertEquals("/appApi/company/getUserToken", req.path);
        assertEquals("t-1", req.body.get("token").getAsString());
        assertEquals(3213, req.body.get("companyId").getAsInt());
        // The school URL from the settings travels as a "domain" header, not in the path.
        assertEquals("demo.school.example", req.headers.get("domain"));
    }

    @Test
    public void failedRequestReadsCacheStoredUnderAnotherToken() throws Exception {
        // The reply to token "old" is cached. After the server stops, a request with token "new"
        // must get that same body, so the cache lookup does not depend on the token.
        // postApiDataNoCache has no cache to fall back on and must yield an error.
        Object first = await(netManager.getApiData("company/getUserToken", tokenRequest("old")));
        server.stop();

        assertEquals(first, await(netManager.getApiData("company/getUserToken", tokenRequest("new"))));
        assertTrue(await(netManager.postApiDataNoCache("company/getUserToken", tokenRequest("new"))) instanceof Throwable);
    }

    @Test
    public void getCarriesQueryParams() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "3213");
        params.put("schoolId", "7");
        // The reply is not checked; only the request the server recorded matters here.
        await(netManager.getMethodApiData("company/getUserToken", params));

        SchoolServer.Req req = server.requests.get(server.requests.size() - 1);
        assertEquals("GET", req.method);
        // The server records GET query parameters in req.body, so both values come back as
        // strings.
        assertEquals("7", req.body.get("schoolId").getAsString());
        assertEquals("3213", req.body.get("companyId").getAsString());
    }

    @Test
    public void onlyUrlGetLeavesTheSharedClientAsItWas() throws Exception {
        // Capturing the client first lets assertSame check by identity that getOnlyUrlData left
        // OkGo's shared client in place.
        OkHttpClient shared = OkGo.getInstance().getOkHttpClient();
        assertTrue(await(netManager.getOnlyUrlData("company/getUserToken")) instanceof String);
        assertEquals("GET", server.requests.get(server.requests.size() - 1).method);
        assertSame(shared, OkGo.getInstance().getOkHttpClient());
    }

    @Test
    public void downloadWritesTheFile() throws Exception {
        File dir = new File(YunApplation.context.getCacheDir(), "down");
        AtomicReference<File> done = new AtomicReference<>();
        // The URL is absolute; the interceptor that runServer added rewrites its scheme, host and
        // port, so the download reaches the local server.
        NetManager.downLoadFile("https://files.eduplatform.example/files/readme.txt", new FileCallback(dir.getPath(), null) {
            @Override
            public void onSuccess(Response<File> response) {
                done.set(response.body());
            }
        });
        idleUntil(() -> done.get() != null);
        // The downloaded file must match SchoolServer.FILES/readme.txt as text.
        assertEquals(Files.readString(new File(SchoolServer.FILES, "readme.txt").toPath()), Files.readString(done.get().toPath()));
    }

    @Test
    public void syncUserTokenGetsATokenForTheSignedInUser() throws Exception {
        // The user id and sign are set before the synchronous call, which returns the OkHttp
        // response directly, so no looper idling is needed.
        setting.setUserId(1001);
        setting.setTokenSign("sign-1001");

        YunduoApiResult<String> result = JsonUtil.json2Bean(NetManager.getSyncUserToken().body().string(),
                new TypeToken<YunduoApiResult<String>>() {
                });
        assertEquals(0, result.getFlag());
        // The returned data is a session token, which the server must know and tie to user 1001.
        assertNotNull(server.sessions.get(result.getData()));
        assertEquals(1001, server.sessions.get(result.getData()).userId);
    }
}
