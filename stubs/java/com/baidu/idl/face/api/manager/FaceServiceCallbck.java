// Stand-in for the face SDK's answer to a verification (see FaceServiceManager): resultCode 0
// with "resultJson", else "resultMsg".
package com.baidu.idl.face.api.manager;

import java.util.Map;

public interface FaceServiceCallbck {
    void onCallback(int resultCode, Map<String, Object> resultMap);
}
