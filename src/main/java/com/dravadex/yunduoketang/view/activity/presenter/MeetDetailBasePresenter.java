/*
 * Base of the course detail presenter: it holds the services, the screen, and the course and
 * chapter list, and runs the network steps shared by every lesson kind. payOrdercheckHasProtocal
 * asks course/protocol/check whether the user has signed the course's protocol. If signed, it
 * calls the subclass's toNextStep. If not, a ConfirmDialog shows the protocol, and agreeing posts
 * course/insertProtocol before toNextStep. submitStudy posts a play position and, on flag 0,
 * stores it through the DaoSession and posts a SubmitStudyEvent. mCourseDetail and video are only
 * read here, so they must be set before getMCourseDetail or toNextPlayPage is used.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.event.ProtocolStateChangeEvent;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * What the course detail's presenter shares: the loaded course and chapters, the protocol a paid
 * lesson asks for, and the study progress reports.
 */
public abstract class MeetDetailBasePresenter {
    protected NetManager mNetManager;
    protected DaoSession mDaoSession;
    /**
     * Returned by getMCourseDetail, which gives null until it is set.
     */
    protected CourseBean mCourseDetail;
    /**
     * Chapters, each with its lectures; toNextPlayPage walks them and throws NullPointerException
     * while this is null.
     */
    protected List<VideoCourseBean> video;
    protected MeetCourseDetailActivity baseActivity;

    public MeetDetailBasePresenter(NetManager netManager, DaoSession daoSession, MeetCourseDetailActivity activity) {
        mNetManager = netManager;
        mDaoSession = daoSession;
        baseActivity = activity;
    }

    public CourseBean getMCourseDetail() {
        return mCourseDetail;
    }

    /**
     * Toasts the network error string; the protocol check and its insert call this when a request
     * fails.
     */
    protected void notice() {
        notice(baseActivity.getString(R.string.network_error));
    }

    protected void notice(String msg) {
        ToastUtil.showStringToast(baseActivity, msg);
    }

    /**
     * Goes on to the lesson (type 0 video, 1 live or face) once the user has signed the course's
     * protocol; an unsigned one is shown to be agreed first.
     */
    public void payOrdercheckHasProtocal(CourseBean course, int type, VideoCourseBean video, YunduoLecture lecture, LiveFace liveFace) {
        // Request body: BasicBean's base object plus the token and userId from Setting and the
        // course id as classTypeId.
        JsonObject json = BasicBean.newInstance(baseActivity);
        json.addProperty("token", Setting.getInstance(baseActivity).getToken());
        json.addProperty("classTypeId", course.getId());
        json.addProperty("userId", Setting.getInstance(baseActivity).getUserId());
        // NO_CACHE makes each check ask the server, so an old cached signed state is never reused.
        mNetManager.getApiData("course/protocol/check", json, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<JsonObject> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                });
                // A non-zero flag means the server refused; its msg is shown and no lesson opens.
                if (result.getFlag() != 0) {
                    notice(result.getMsg());
                } else if (result.getData() == null || result.getData().get("signed").getAsBoolean()) {
                    // No data, or signed true, means no protocol is waiting, so the lesson opens
                    // at once.
                    toNextStep(type, video, lecture, liveFace);
                } else {
                    // Unsigned: the protocol id, name and content come from data, and the id is
                    // kept for insertProtocol.
                    long protocolId = result.getData().get("protocolId").getAsLong();
                    ConfirmDialog dialog = new ConfirmDialog(baseActivity);
                    dialog.setText(result.getData().get("name").getAsString(), result.getData().get("content").getAsString());
                    dialog.setRightBtnText("同意");
                    // Cancel only closes the dialog; the lesson stays closed.
                    dialog.setOnCancelClick(v -> dialog.dismiss());
                    // Agreeing closes the dialog and records the signature; the lesson opens only
                    // after the server accepts it.
                    dialog.setOnclick(v -> {
                        dialog.dismiss();
                        insertProtocol(course, protocolId, type, video, lecture, liveFace);
                    });
                    dialog.show();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                notice();
            }
        });
    }

    /**
     * Records that the user signed protocolId for the course. On flag 0 it posts
     * ProtocolStateChangeEvent on the default EventBus, then calls toNextStep with the arguments
     * the check received.
     */
    private void insertProtocol(CourseBean course, long protocolId, int type, VideoCourseBean video, YunduoLecture lecture, LiveFace liveFace) {
        JsonObject json = BasicBean.newInstance(baseActivity);
        json.addProperty("token", Setting.getInstance(baseActivity).getToken());
        json.addProperty("classTypeId", course.getId());
        json.addProperty("protocolId", protocolId);
        json.addProperty("userId", Setting.getInstance(baseActivity).getUserId());
        mNetManager.getApiData("course/insertProtocol", json, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // Parsed as a raw JsonObject, so flag and msg are read by name.
                JsonObject result = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                if (result.get("flag").getAsInt() == 0) {
                    EventBus.getDefault().post(new ProtocolStateChangeEvent());
                    toNextStep(type, video, lecture, liveFace);
                } else {
                    notice(result.get("msg").getAsString());
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                notice();
            }
        });
    }

    /**
     * Reports how far (ms) the lecture has been watched in this playing, keeps the report and
     * tells the screen.
     */
    public void submitStudy(CourseBean course, long position, YunduoLecture lecture, MeetCourseDetailActivity activity, long fs) {
        // userId is read once and reused in the body and in the stored row, so both carry the same
        // id.
        long userId = Setting.getInstance(activity).getUserId();
        JsonObject json = BasicBean.newInstance(activity);
        json.addProperty("token", Setting.getInstance(activity).getToken());
        json.addProperty("userId", userId);
        json.addProperty("classTypeId", course.getId());
        json.addProperty("lectureId", lecture.getId());
        json.addProperty("studyLength", position);
        // fs goes out as playUUID and is saved with the row, so reports from one playing share it.
        json.addProperty("playUUID", fs);
        mNetManager.getApiData("course/submitStudyProgress", json, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject result = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                // Only a flag-0 reply stores the row and posts the event; a refused reply or a
                // failed request stores and shows nothing.
                if (result.get("flag").getAsInt() == 0) {
                    // The first constructor argument is null. For example, position 90000 for
                    // lecture 12 stores userId, fs, 12 and 90000.
                    mDaoSession.getSubmitStudyProgressBeanDao().insert(new SubmitStudyProgressBean(null, userId, fs, lecture.getId(), position));
                    EventBus.getDefault().post(new SubmitStudyEvent(lecture.getId(), position));
                }
            }
        });
    }

    /** Plays a downloaded lecture. */
    protected void toNextPlayPage(DownLoadVideo downLoadVideo) {
        // Searches chapters, then lectures. The first lecture whose id equals the download's
        // lesson id is played and the search stops; with no match, nothing happens.
        for (VideoCourseBean chapter : video) {
            for (YunduoLecture lecture : chapter.getLectures()) {
                if (lecture.getId() == downLoadVideo.getLessonId()) {
                    baseActivity.play(chapter, lecture);
                    return;
                }
            }
        }
    }

    /**
     * Position to resume the given lecture at; each subclass decides it.
     */
    public abstract int getSeekToPosition(long lectureId);

    /**
     * Runs once the protocol step passes, with the same type, video, lecture and live or face
     * arguments.
     */
    public abstract void toNextStep(int type, VideoCourseBean video, YunduoLecture lectureEntity, LiveFace liveOrFace);

    public abstract void showDialog(String msg, String isJump);
}
