/*
 * Shows the verification-success screen and, unless the launching intent sets "is_photo" to true,
 * reports a successful face verification to the backend. The report combines values kept on the
 * YunApplation object (course, lecture, access token, name, identity id and before/middle code)
 * with the token and user id from Setting and the verify token held by APIService. The activity
 * registers itself in the application's destroy list in onCreate and removes itself in onDestroy,
 * so onClose can close it together with the other registered screens.
 */
package com.baidu.idl.face.example;

import android.os.Bundle;
import android.view.View;

import com.baidu.idl.face.example.manager.APIService;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

public class VerifySuccessActivity extends BaseActivity {
    private final static String TAG = VerifySuccessActivity.class.getSimpleName();

    /**
     * When true, the screen only shows the result and nothing is sent to the server.
     */
    private boolean isTakePhoto = false;
    private NetManager mNetManager = new NetManager(YunApplation.context);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_success);
        // Registers under the class name so destroyAllActivitys can reach this screen. onDestroy
        // removes the same key.
        YunApplation.addDestroyActivity(this, this.getClass().getName());
        // A missing extra reads as false, so a plain launch, such as the one from
        // BaseFragment.handleResult, does send the report.
        isTakePhoto = getIntent().getBooleanExtra("is_photo", false);

        if (!isTakePhoto) {
            saveVerifyInfo();
        }
    }

    /**
     * Asks the application to close every activity registered through addDestroyActivity, this one
     * included.
     */
    public void onClose(View view) {
        YunApplation.destroyAllActivitys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YunApplation.removeDestroyActivity(this.getClass().getName());
    }

    private void saveVerifyInfo() {
        JsonObject param = BasicBean.newInstance(this);
        Long faceCourseId = ((YunApplation) getApplication()).getFaceCourseId();
        Long faceLectureId = ((YunApplation) getApplication()).getFaceLectureId();
        String faceAccessToken = ((YunApplation) getApplication()).getFaceAccessToken();
        String faceName = ((YunApplation) getApplication()).getFaceName();
        String faceIdentityId = ((YunApplation) getApplication()).getFaceIdentityId();
        String faceBeforeOrMiddle = ((YunApplation) getApplication()).getFaceBeforeOrMiddle();
        // Built by string concatenation. For example, name "X" and id "Y" give
        // {"name":"X","identityId":"Y"}. The values are inserted as they are.
        String verifyResult = "{\"name\":\"" + faceName + "\",\"identityId\":\"" + faceIdentityId + "\"}";
        ((YunApplation) getApplication()).setFaceResult("成功");
        param.addProperty("token", Setting.getInstance(this).getToken());
        param.addProperty("userId", Setting.getInstance(this).getUserId());
        param.addProperty("kcId", faceCourseId);
        param.addProperty("kjId", faceLectureId);
        param.addProperty("accessToken", faceAccessToken);
        param.addProperty("verifyResult", verifyResult);
        param.addProperty("verifyStatus", "成功");
        param.addProperty("verifyToken", APIService.getInstance().getVerifyToken());
        param.addProperty("codeType", faceBeforeOrMiddle);

        // NO_CACHE sends every report to the network, so a cached answer never stands in for the
        // write.
        mNetManager.getApiData("baiduAiVerify/addBaiduAiVerify", param, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // The body is parsed only so it can be printed. A successful reply also
                        // clears the middle time and type stored on the application.
                        JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                        });
                        ((YunApplation) getApplication()).setFaceMiddleTime(null);
                        ((YunApplation) getApplication()).setFaceMiddleType(null);
                        System.out.println(jsonObject.toString());
                    }

                    // An error is ignored, and the middle time and type stay as they were.
                    @Override
                    protected void onHandleError(Throwable e) {
                    }
                });
    }
}
