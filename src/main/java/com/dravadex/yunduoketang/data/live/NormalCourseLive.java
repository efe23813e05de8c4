/*
 * Joins a live lesson in two steps. toLiveOrReplay first asks the server, through a progress
 * subscriber tied to the screen, whether the user may watch. On approval it passes the returned
 * token to this instance's LiveManager to enter the room. A refusal at either level is shown
 * through the activity's noticeError.
 */
package com.dravadex.yunduoketang.data.live;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.talkfun.cloudlive.LiveManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CheckLivePermissionBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

/**
 * Enters a live lesson from a screen.
 */
public class NormalCourseLive {
    private BaseActivity mActivity;
    private DaoSession mDaoSession;
    private NetManager mNetManager;
    /**
     * One LiveManager per instance; getmLiveManager returns the same object that enterRoom is
     * called on.
     */
    private final LiveManager mLiveManager = new LiveManager();

    public NormalCourseLive(BaseActivity activity, DaoSession daoSession, NetManager netManager) {
        mActivity = activity;
        mDaoSession = daoSession;
        mNetManager = netManager;
    }

    public LiveManager getmLiveManager() {
        return mLiveManager;
    }

    /** Asks whether the user may join the lesson, then enters its room or tells why not. */
    public void toLiveOrReplay(LiveFace liveFace, long classTypeId) {
        JsonObject json = BasicBean.newInstance(mActivity);
        json.addProperty("token", Setting.getInstance(mActivity).getToken());
        json.addProperty("classTypeId", classTypeId);
        json.addProperty("liveId", liveFace.getId());
        json.addProperty("userId", Setting.getInstance(mActivity).getUserId());
        // course/checkLivePermission receives the basic fields plus the token, the class type, the
        // live id and the user id.
        mNetManager.getApiData("course/checkLivePermission", json, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(mActivity) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<CheckLivePermissionBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<CheckLivePermissionBean>>() {
                });
                // There are two flags, each with 0 for success. The outer one covers the API call
                // itself, and the inner one in data says whether this user may join. Each refusal
                // shows its own text, msg or reason.
                if (result.getFlag() != 0) {
                    mActivity.noticeError(result.getMsg());
                } else if (result.getData().getFlag() != 0) {
                    mActivity.noticeError(result.getData().getReason());
                } else {
                    // The getAssessToken value from the reply is the token that enterRoom takes.
                    mLiveManager.enterRoom(result.getData().getAssessToken());
                }
            }
        });
    }
}
