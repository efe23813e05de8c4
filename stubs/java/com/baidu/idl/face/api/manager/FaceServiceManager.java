// Stand-in for the face SDK's service manager, which can't be had here. No licence ships, so its
// licence check always refuses: init and startFaceVerify answer a non-zero code and a message.
// Each verification request is kept with its callback, as the SDK holds it while it captures.
package com.baidu.idl.face.api.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceServiceManager {
    public static final int LICENSE_ERROR = -1;
    public static final String LICENSE_MSG = "人脸授权校验失败";

    /** A verification as the app asked for it. */
    public static class Request {
        public final Map<String, Object> params;
        public final FaceServiceCallbck callback;

        Request(Map<String, Object> params, FaceServiceCallbck callback) {
            this.params = params;
            this.callback = callback;
        }
    }

    private static FaceServiceManager instance;
    public final List<Request> requests = new ArrayList<>();

    public static synchronized FaceServiceManager getInstance() {
        if (instance == null) {
            instance = new FaceServiceManager();
        }
        return instance;
    }

    public void init(Context context, String licenseId, String licenseFileName, String keyFileName, FaceInitCallback callback) {
        callback.onCallback(LICENSE_ERROR, LICENSE_MSG);
    }

    public void startFaceVerify(Context context, Map<String, Object> params, FaceServiceCallbck callback) {
        requests.add(new Request(params, callback));
        Map<String, Object> result = new HashMap<>();
        result.put("resultMsg", LICENSE_MSG);
        callback.onCallback(LICENSE_ERROR, result);
    }

    public static synchronized void release() {
        instance = null;
    }
}
