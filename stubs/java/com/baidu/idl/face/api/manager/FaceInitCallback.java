// Stand-in for the face SDK's answer to init (see FaceServiceManager).
package com.baidu.idl.face.api.manager;

public interface FaceInitCallback {
    void onCallback(int resultCode, String resultMsg);
}
