/*
 * Application that, on start, publishes itself in a static context and sets up OkGo with a
 * 30-second OkHttp client that carries the log and token-expiry interceptors. It then opens the
 * greenDAO session on yunduo-db and builds the Dagger component; other code reaches these through
 * getYunApplation and the getters. It also holds process-wide static state for the face-check
 * flow. This covers the flow's screens, kept by name so that destroyAllActivitys can finish them
 * together, and the course, lecture, token, identity and stage that setFaceInfo records.
 */
package com.dravadex.yunduoketang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dravadex.yunduoketang.database.dao.DaoMaster;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.di.AppComponent;
import com.dravadex.yunduoketang.di.AppModule;
import com.dravadex.yunduoketang.di.DaggerAppComponent;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dravadex.yunduoketang.net.interceptor.NetLogInterceptor;
import com.dravadex.yunduoketang.net.interceptor.TokenOutTimeInterceptor;
import com.dravadex.yunduoketang.util.ApplicationUtils;
import com.dravadex.yunduoketang.view.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class YunApplation extends Application {

    /**
     * Set in onCreate, and getYunApplation casts it, so both are usable only once the Application
     * has been created.
     */
    public static Context context;
    public static boolean isTikuSyning;
    /** The WeChat app id and the handler of WeChat's callbacks, set by the screen that asks WeChat. */
    public static String appId;
    public static IWXAPIEventHandler eventHandler;
    private DaoSession mDaoSession;
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of the setup, so getYunApplation works from this point on.
        context = this;
        ApplicationUtils.register(this);
        // Both timeouts are 30 seconds. Interceptors run in the order they were added, so logging
        // comes before the token-expiry check.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new NetLogInterceptor())
                .addInterceptor(new TokenOutTimeInterceptor());
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
        // One session for the whole process, handed out by getMDaoSession.
        mDaoSession = DaoMaster.newDevSession(this, "yunduo-db");
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public static YunApplation getYunApplation() {
        // Before onCreate, context is null and the cast returns null.
        return (YunApplation) context;
    }

    public DaoSession getMDaoSession() {
        return mDaoSession;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public static MainActivity getMaiActivity() {
        // Looks up MainActivity among the activities that ApplicationUtils tracks after the
        // register call in onCreate.
        return ApplicationUtils.findActivity(MainActivity.class);
    }

    /**
     * Stops the local server that plays encrypted videos; the players that start it are not here.
     */
    public void stopDRMServer() {
    }

    /** The screens of the face flow, by name, that destroyAllActivitys closes together. */
    private static final Map<String, Activity> destroyMap = new HashMap<>();
    /**
     * Face-flow state read and written by the static accessors below; each field stays null until
     * it is set and outlives any one screen.
     */
    private static Long faceCourseId;
    private static Long faceLectureId;
    private static Long faceMiddleTime;
    private static String faceAccessToken;
    private static String faceName;
    private static String faceIdentityId;
    private static String faceBeforeOrMiddle;
    private static String faceMiddleType;
    private static String faceResult;

    public static void addDestroyActivity(Activity activity, String activityName) {
        // A second screen under the same name replaces the first, and destroyAllActivitys then no
        // longer finishes the first one.
        destroyMap.put(activityName, activity);
    }

    public static void removeDestroyActivity(String activityName) {
        destroyMap.remove(activityName);
    }

    public static void destroyAllActivitys() {
        for (Activity activity : destroyMap.values()) {
            activity.finish();
        }
        // Cleared after finishing, so the next flow starts with an empty map.
        destroyMap.clear();
    }

    /** What the face flow needs: the lecture checked, the cloud token, who is checked and the stage. */
    public static void setFaceInfo(Long courseId, Long lectureId, String accessToken, String name, String identityId, String stage) {
        // Only these six fields change; the middle time, the middle type and the result keep their
        // earlier values.
        faceCourseId = courseId;
        faceLectureId = lectureId;
        faceAccessToken = accessToken;
        faceName = name;
        faceIdentityId = identityId;
        faceBeforeOrMiddle = stage;
    }

    public static Long getFaceCourseId() {
        return faceCourseId;
    }

    public static void setFaceCourseId(Long faceCourseId) {
        YunApplation.faceCourseId = faceCourseId;
    }

    public static Long getFaceLectureId() {
        return faceLectureId;
    }

    public static void setFaceLectureId(Long faceLectureId) {
        YunApplation.faceLectureId = faceLectureId;
    }

    public static Long getFaceMiddleTime() {
        return faceMiddleTime;
    }

    public static void setFaceMiddleTime(Long faceMiddleTime) {
        YunApplation.faceMiddleTime = faceMiddleTime;
    }

    public static String getFaceAccessToken() {
        return faceAccessToken;
    }

    public static String getFaceName() {
        return faceName;
    }

    public static String getFaceIdentityId() {
        return faceIdentityId;
    }

    public static String getFaceBeforeOrMiddle() {
        return faceBeforeOrMiddle;
    }

    public static void setFaceBeforeOrMiddle(String faceBeforeOrMiddle) {
        YunApplation.faceBeforeOrMiddle = faceBeforeOrMiddle;
    }

    public static String getFaceMiddleType() {
        return faceMiddleType;
    }

    public static void setFaceMiddleType(String faceMiddleType) {
        YunApplation.faceMiddleType = faceMiddleType;
    }

    public static void setFaceResult(String faceResult) {
        YunApplation.faceResult = faceResult;
    }
}
