/*
 * Home screen of the identity check: onCreate reads the user's name, ID number and access token
 * from the launching Intent, hands the token to APIService, registers the face SDK and fetches an
 * OCR token. Pressing start, with the agreement ticked and a token present, reads the stored
 * interface type and requests a verify token for it. On success that leads to one of three paths:
 * submit name/ID then run face verification (0), open InputActivity for photo matching (1), or run
 * liveness-only verification (2). Both SDK paths hop to the UI thread and go through handleResult
 * to the success or failure screen. onDestroy releases the face and OCR SDKs.
 */
package com.baidu.idl.face.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.idl.face.api.manager.FaceInitCallback;
import com.baidu.idl.face.api.manager.FaceServiceCallbck;
import com.baidu.idl.face.api.manager.FaceServiceManager;
import com.baidu.idl.face.example.exception.FaceException;
import com.baidu.idl.face.example.manager.APIService;
import com.baidu.idl.face.example.model.VerifyToken;
import com.baidu.idl.face.example.utils.SharedPreferencesUtil;
import com.baidu.idl.face.example.utils.ToastUtils;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceHomeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = FaceHomeActivity.class.getSimpleName();
    private Activity mActivity;
    private String accessToken;
    /**
     * SharedPreferences key of the int that picks the verification path. It is read with default
     * 0.
     */
    public static final String CLOUD_INTERFACE = "cloud_interface";
    private CheckBox isCheckBox;

    /**
     * Sent as certificate_type and passed to recognizeSubmit. It starts at 0.
     */
    protected int cardType = 0;

    private String userName;
    private String userIdentityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mActivity = this;
        initView();

        // These three extras are the only source of the name, ID number and token used later. A
        // missing extra gives null.
        userName=getIntent().getStringExtra("name");
        userIdentityId= getIntent().getStringExtra("data");
        accessToken=getIntent().getStringExtra("sign");

        System.out.println("收参");

        YunApplation application= (YunApplation) getApplication();
        // Registered under its class name so that VerifyFailureActivity can ask the application to
        // destroy the whole flow at once.
        application.addDestroyActivity(this,this.getClass().getName());

        // sdk初始化
        APIService.getInstance().init();
        APIService.getInstance().setAccessToken(accessToken);

        // 启动质量检测，注册sdk
        FaceServiceManager.getInstance().init(this, "your-face-license-id",
                "idl-license.face-android", "idl-key.face-android", new FaceInitCallback() {
                    @Override
                    public void onCallback(int resultCode, String resultMsg) {
                        // The registration result is only logged, so a failed license registration
                        // shows nothing to the user at this point.
                        Log.d("init callback", "resultCode:" + resultCode + ",resultMsg:" + resultMsg);
                    }
                });
        // 动态获取身份证ittoken
        OCR.getInstance(this).initAccessToken(new com.baidu.ocr.sdk.OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                if (!TextUtils.isEmpty(result.getAccessToken())) {
                    Log.d("ocr callback", "ocr init success!");
                }
            }

            @Override
            public void onError(OCRError error) {
                Log.d("ocr callback", "resultCode:" + error.getErrorCode() + ",resultMsg:" + error.getMessage());
            }
        }, getApplicationContext());



    }

    private void initView() {
        isCheckBox = findViewById(R.id.is_check_box);
        findViewById(R.id.face_agreement).setOnClickListener(this);
        findViewById(R.id.but_start_gather).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Separate ifs rather than else-if are harmless because a view has a single id.
        if (v.getId() == R.id.face_agreement) {
            startActivity(new Intent(mActivity, FaceHomeAgreementActivity.class));

        }
        if (v.getId() == R.id.but_start_gather) {

            // The guards run in this order: agreement first, then token. Each shows a toast and
            // stops before any network call.
            if (!isCheckBox.isChecked()) {
                ToastUtils.showCustomToast(this, "请先同意《实名认证用户隐私协议》");
                return;
            }
            if (TextUtils.isEmpty(APIService.getInstance().getAccessToken())) {
                ToastUtils.showCustomToast(this, "AccessToken不能为空");
                return;
            }
            // The stored value picks the path. 0 (also the default) runs full recognition, 1 runs
            // photo matching, 2 runs liveness. Any other stored value makes the click do nothing.
            int type = (int) SharedPreferencesUtil.getData(this, CLOUD_INTERFACE, 0);
            if (type == 2) {
                getVerifyToken("2");
            } else if (type == 0) {
                getVerifyToken("0");
            } else if (type == 1) {
                getVerifyToken("1");
            }
        }
    }

    private void getAccessToken() {
        APIService.getInstance().init();
        // Requests a token with empty key and secret. On success the token is read but not stored;
        // a null error is ignored, and any other error is shown as "code:message".
        APIService.getInstance().initAccessTokenWithAkSk(
                new OnResultListener<com.baidu.idl.face.example.model.AccessToken>() {
            @Override
            public void onResult(com.baidu.idl.face.example.model.AccessToken result) {
                if (result != null) {
                    result.getAccessToken();
                }
            }

            @Override
            public void onError(FaceException error) {

                // 错误处理错误回调
                if (error == null) {
                    return;
                }
                ToastUtils.showCustomToast(FaceHomeActivity.this,
                        error.getErrorCode() + ":" + error.getErrorMessage());
            }
        }, "", "");
    }

    /**
     * 获取verifyToken
     */
    private void getVerifyToken(final String matchSource) {
        // matchSource goes both to initVerifyToken and to the branch taken once the token arrives.
        // A null result or a null token ends the flow silently.
        APIService.getInstance().initVerifyToken(this, new OnResultListener<VerifyToken>() {
            @Override
            public void onResult(VerifyToken result) {
                if (result == null || result.getVerifyToken() == null) {
                    return;
                }
                if ("0".equals(matchSource)) {
                    startFaceRecognize(userName,userIdentityId);
                } else if ("1".equals(matchSource)) {
                    startActivity(new Intent(FaceHomeActivity.this, InputActivity.class)
                            .putExtra("isMatchFace", true));
                } else if ("2".equals(matchSource)) {
                    startFaceLiveness();
                }
            }

            @Override
            public void onError(FaceException error) {
                if (error == null) {
                    return;
                }
                ToastUtils.showCustomToast(FaceHomeActivity.this,
                        error.getErrorCode() + ":" + error.getErrorMessage());
            }
        }, matchSource);
    }

    /**
     * 活体检测
     */
    private void startFaceLiveness() {
        // 活体检测参数
        Map<String, Object> faceVerifyParams = new HashMap<String, Object>();
        // 传入获取的VerifyToken参数
        faceVerifyParams.put("verify_token", APIService.getInstance().getVerifyToken());
        // 传入plan_id参数
        faceVerifyParams.put("plan_id", "25939");
        // Liveness passes match_source as the integer 2, while startFaceRecognize passes the
        // string "0".
        faceVerifyParams.put("match_source", 2);
        FaceServiceManager.getInstance().startFaceVerify(this, faceVerifyParams, new FaceServiceCallbck() {
            @Override
            public void onCallback(final int resultCode, final Map<String, Object> resultMap) {
                // The SDK result is moved onto the UI thread before handleResult shows toasts or
                // starts activities.
                FaceHomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(resultCode, resultMap);
                    }
                });
            }
        });
    }

    /**
     * resultCode 0 means the SDK returned resultJson, and the server's error_code inside it
     * decides success. For example, {"error_code":222356,...} opens VerifyFailureActivity with
     * err_code 222356. A missing error_code reads as 0 through optInt and counts as success.
     * Invalid JSON leaves errorCode at -1 and errorMsg null, which leads to the failure screen. A
     * non-zero resultCode only shows a toast with resultMsg.
     */
    private void handleResult(int resultCode, Map<String, Object> resultMap) {
        if (resultCode == 0) {
            Log.d(TAG, resultCode + "," + resultMap.get("resultJson"));
            String jsonRes = (String) resultMap.get("resultJson");
            int errorCode = -1;
            String errorMsg = null;
            try {
                JSONObject object = new JSONObject(jsonRes);
                object.optString("log_id");
                errorCode = object.optInt("error_code");
                errorMsg = object.optString("error_msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (errorCode == 0) {
                startActivity(new Intent(this, VerifySuccessActivity.class));
            } else {
                Intent intent = new Intent(this, VerifyFailureActivity.class);
                intent.putExtra("err_code", errorCode);
                intent.putExtra("err_msg", errorMsg);
                startActivity(intent);
            }
        } else {
            ToastUtils.showCustomToast(this, resultCode + ":" + resultMap.get("resultMsg"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both SDKs are released here, so the home screen must be recreated before verification
        // can run again.
        FaceServiceManager.release();
        OCR.getInstance(this).release();
    }

    public void startFaceRecognize(String  username,String userIdentityId) {
        // The map is final because the async submit callback later captures it and passes it to
        // startFaceVerify.
        final Map<String, Object> params = new HashMap<>();
        // 传入获取的VerifyToken参数
        params.put("verify_token", APIService.getInstance().getVerifyToken());
        // 输入身份证姓名 id_name
        params.put("id_name", username);
        // 输入身份证号码 id_no
        params.put("id_no", userIdentityId);
        // 证件类型
        params.put("certificate_type", cardType);
        // 匹配来源
        params.put("match_source", "0");

        // 先提交姓名、证件号和证件类型，成功后再开始人脸核验
        APIService.getInstance().recognizeSubmit(username, userIdentityId, cardType, new OnResultListener<String>() {
            @Override
            public void onResult(String result) {
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        FaceServiceManager.getInstance().startFaceVerify(FaceHomeActivity.this, params, new FaceServiceCallbck() {
                            @Override
                            public void onCallback(final int resultCode, final Map<String, Object> resultMap) {
                                FaceHomeActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleResult(resultCode, resultMap);
                                    }
                                });
                            }
                        });
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(FaceException error) {
                if (error == null) {
                    return;
                }
                ToastUtils.showCustomToast(FaceHomeActivity.this,
                        error.getErrorCode() + ":" + error.getErrorMessage());
            }
        });
    }
}
