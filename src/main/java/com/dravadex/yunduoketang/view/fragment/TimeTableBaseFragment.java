/*
 * Shared base for the timetable pages. It holds the host, network, database and live-course
 * helpers that subclasses use, opens a lesson when a schedule entry is clicked, and cancels a
 * booked hour from the cancel popup. A successful cancel calls refreshData so the subclass reloads
 * its list, and a refused cancel shows the server's message as a toast.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.dravadex.yunduoketang.data.live.NormalCourseLive;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;
import com.dravadex.yunduoketang.net.response.bean.CourseScheduleBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.popup.CancelMeetHourPopup;
import com.dravadex.yunduoketang.view.typeEnum.CourseTypeEnum;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

/**
 * The timetable pages' base: their dependencies, opening a lesson and cancelling a booked hour.
 */
public abstract class TimeTableBaseFragment extends BaseFragment {
    Activity activity;
    ProgressDialog mDialog;
    NormalCourseLive mCourseLive;
    CancelMeetHourPopup cancelMeetHourPopup;
    String titleContent;
    NetManager mNetManager;
    DaoSession mDaoSession;

    /**
     * Posts the cancel request with the token, the student id and the popup's lesson id, bypassing
     * the cache. A flag of 0 in the reply means success, and any other flag is shown through
     * noticeError.
     */
    CancelMeetHourPopup.ViewClickListener cancelViewClickListener = lessonId -> {
        JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance(context).getToken());
        jsonObject.addProperty("stuId", Setting.getInstance(context).getStuId());
        jsonObject.addProperty("lessonId", lessonId);
        mNetManager.postApiDataNoCache(UrlList.COURSE_CANCLEMEETHOUR, jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        BaseYunduoApi result = JsonUtil.json2Bean(response.body(), BaseYunduoApi.class);
                        if (result.getFlag() == 0) {
                            ToastUtils.showShort("取消成功");
                            refreshData();
                        } else {
                            noticeError(result.getMsg());
                        }
                    }
                });
    };

    /**
     * Reloads the subclass's schedule; it runs after a cancel succeeds.
     */
    public abstract void refreshData();

    /**
     * Placeholder entries are ignored. Only entries whose type string equals the LIVE enum's name
     * open the live room or its replay; every other type does nothing here.
     */
    protected void toHandleClick(CourseScheduleBean courseScheduleBean) {
        if (courseScheduleBean.isEmpty()) {
            return;
        }
        if (CourseTypeEnum.LIVE.name().equals(courseScheduleBean.getType())) {
            mCourseLive.toLiveOrReplay(new LiveFace(courseScheduleBean.getLessonId()), courseScheduleBean.getClassTypeId());
        }
    }
}
