/*
 * Failure screen of the face check: it reads an error code, message and photo-comparison flag from
 * the Intent and maps the code to a title, tip, button labels and icon. For a face-verification
 * failure it marks the application's face result as failed and posts a failure record, built from
 * identity and course data held by the application, to the backend. For a photo comparison it
 * hides the retry button instead. The close handler asks the application to destroy every
 * registered activity, while retry only finishes this screen.
 */
package com.baidu.idl.face.example;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 人脸识别失败
 */
public class VerifyFailureActivity extends com.dravadex.yunduoketang.view.activity.BaseActivity {
    private static final String TAG = VerifyFailureActivity.class.getSimpleName();

    private TextView mTextErrMessage;
    private TextView mTextErrTips;
    private Button mBtnReturnHome;
    private Button mBtnReCollect;
    private ImageView mImageError;

    private NetManager mNetManager;
    {
        // The instance initializer runs before any constructor body, so the NetManager exists,
        // built on the application's static context, before onCreate uses it.
        mNetManager=new NetManager(YunApplation.context);
    }

    /**
     * Starts false and is only set from the "is_photo" extra in initData.
     */
    private boolean isTakePhoto=false;//判断失败是不是图片比对

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_failure);
        YunApplation application= (YunApplation) getApplication();
        application.addDestroyActivity(this,this.getClass().getName());
        // initView must come before initData because judgeErrorCode writes to the views. initData
        // must come before the isTakePhoto check because it sets that flag.
        initView();
        initData();

        if (!isTakePhoto){
            saveVerifyInfo();
        }else {
            mBtnReCollect.setVisibility(View.GONE);
        }


    }

    private void initView() {
        mTextErrMessage = findViewById(com.baidu.idl.face.api.R.id.text_err_message);
        mTextErrTips = findViewById(com.baidu.idl.face.api.R.id.text_err_tips);
        mBtnReturnHome = findViewById(com.baidu.idl.face.api.R.id.btn_return_home);
        mBtnReCollect = findViewById(com.baidu.idl.face.api.R.id.btn_recollect);
        mImageError = findViewById(com.baidu.idl.face.api.R.id.image_failure_icon);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            // With no Intent, the views keep their layout defaults and isTakePhoto stays false, so
            // a failure record is still posted.
            return;
        }
        // A missing err_code reads as 0. It matches no listed code and falls to the final branch,
        // which shows "errCode:0".
        int errCode = intent.getIntExtra("err_code", 0);
        String errMsg = intent.getStringExtra("err_msg");
        isTakePhoto=intent.getBooleanExtra("is_photo",false);

        judgeErrorCode(errCode, errMsg);

    }

    private void judgeErrorCode(int errCode, String errMsg) {
        Log.e(TAG, "errCode = " + errCode + ",errMsg:" + errMsg);
        // Codes are matched in fixed groups. For example, 222356 gets the failure title with the
        // clear-face tip and keeps both buttons. The network group relabels the buttons as exit
        // and retry. The final branch, also reached by -1 from an unparsable result, hides retry
        // and shows the raw code.
        if (errCode == 11000 || errCode == 10000 || errCode == 282105 || errCode == 222361) {
            mTextErrMessage.setText("网络连接失败");
            mTextErrTips.setText("请检查网络");
            mBtnReturnHome.setText("退出核验");
            mBtnReCollect.setText("重试");
            mImageError.setImageResource(R.mipmap.icon_verify_network);
        } else if (errCode == 222350 || errCode == 222355 || errCode == 222357) {
            mTextErrMessage.setText("公安网不存在或质量低");
            mTextErrTips.setText("请到派出所更新身份证图片");
            mBtnReturnHome.setText("关闭");
            mBtnReCollect.setVisibility(View.GONE);
        } else if (errCode == 223120 || errCode == 223131) {
            mTextErrMessage.setText("身份核验失败");
            mTextErrTips.setText("请确保是本人操作且正脸采集");
        } else if (errCode == 222356 || errCode == 223134) {
            mTextErrMessage.setText("身份核验失败");
            mTextErrTips.setText("请确保正脸采集且清晰完整");
        } else if (errCode == 999999) {
            mTextErrMessage.setText("身份核验失败");
            mTextErrTips.setText("比对结果非同一人，请重试");
        } else if (errCode == 222351 || errCode == 222354 || errCode == 222360) {
            mTextErrMessage.setText("公安服务异常");
            mTextErrTips.setText("请确保是本人操作并重试");
        } else if (errCode == 223114) {
            mTextErrMessage.setText("人脸模糊");
            mTextErrTips.setText("请确保正脸采集且清晰完整");
        } else {
            mTextErrMessage.setText("身份核验失败");
            mTextErrTips.setText("errCode:" + errCode + ",errMsg:请查看错误码文档说明");
            mBtnReturnHome.setText("关闭");
            mBtnReCollect.setVisibility(View.GONE);
            mImageError.setImageResource(R.mipmap.icon_verify_network);
        }
    }

    public void onCloseVerify(View view) {

        YunApplation application= (YunApplation) getApplication();
        // FaceHomeActivity, InputActivity and this screen all register with the application, so
        // this closes the verification flow in one step.
        application.destroyAllActivitys();
    }

    public void onRecollect(View view) {
        // Finishing returns to whichever screen lies beneath, so the user can collect again.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YunApplation application= (YunApplation) getApplication();
        application.removeDestroyActivity(this.getClass().getName());
    }


    //添加信息
    private void saveVerifyInfo(){
        JsonObject json= BasicBean.newInstance(this);

        YunApplation application= (YunApplation) getApplication();
        // These values come from the application's shared state, set before verification starts. A
        // null Long is written by Gson as JSON null.
        Long kcId=application.getFaceCourseId();
        Long kjId=application.getFaceLectureId();
        String accessToken=application.getFaceAccessToken();
        String userName=application.getFaceName();
        String identityId=application.getFaceIdentityId();
        String codeType=application.getFaceBeforeOrMiddle();

        // Built by string concatenation. For example, name Wang and identityId 110 give
        // {"name":"Wang","identityId":"110"}, and a null field gives the text "null" in quotes.
        String verifyResult="{"+"\"name\":"+"\""+userName+"\""+","+"\"identityId\":"+"\""+identityId+"\""+"}";


        // The result is marked failed before the request, so the application state reflects the
        // failure whether or not the upload succeeds.
        application.setFaceResult("失败");

        json.addProperty("token", Setting.getInstance(this).getToken());
        json.addProperty("userId",Long.valueOf(Setting.getInstance(this).getUserId()));
        json.addProperty("kcId",kcId);
        json.addProperty("kjId",kjId);
        json.addProperty("accessToken",accessToken);
        json.addProperty("verifyResult",verifyResult);
        json.addProperty("verifyStatus","失败");
        json.addProperty("verifyToken", APIService.getInstance().getVerifyToken());
        json.addProperty("codeType",codeType);

        // NO_CACHE sends every failure to the server. A successful response is only printed, and
        // errors are ignored.
        mNetManager.getApiData("baiduAiVerify/addBaiduAiVerify",json, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>(){
                    @Override
                    protected void onHandleSuccess(Response<String> t) {
                        JsonObject jsonObject = JsonUtil.json2Bean(t.body(), new TypeToken<JsonObject>() {});

                        System.out.println(jsonObject.toString());

                    }

                    @Override
                    protected void onHandleError(Throwable t) {

                    }
                });
    }


}
