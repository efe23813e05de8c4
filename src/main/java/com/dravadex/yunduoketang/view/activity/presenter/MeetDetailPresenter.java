/*
 * Drives the course detail screen. It fetches the course detail, then fires follow-up requests
 * whose mix depends on whether the course is a meet course and whether it has been bought: meet
 * config, live and face lessons, purchased meet hours, and the video list. It then builds the tab
 * fragments. Each follow-up request clears a boolean before sending and sets it on reply, and
 * initActivity fills the fragments only once every flag relevant to the course kind is true again,
 * so flags start true for requests that are never sent. A video click passes a chain of server
 * checks (IP limit, unfinished priority, profile, face freeze or code time, protocol, permission,
 * test) before playback, while a live click goes through access, profile and protocol checks to
 * the live helper. Zero-price purchase, file display, face photo comparison, marquee and
 * keyword-filter loading are handled here too.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baidu.idl.face.example.FaceHomeActivity;
import com.baidu.idl.face.example.VerifyFailureActivity;
import com.baidu.idl.face.example.VerifySuccessActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.data.ExaminationManager;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.data.live.NormalCourseLive;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.MarqueeBean;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.VideoListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.MeetSetBean;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.activity.FileDisplayActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.bean.CheckVideoPlayAndCourseTestBean;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.ContactUsItemBean;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;
import com.dravadex.yunduoketang.view.bean.ShenhaiBean;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.fragment.MaterailFragment;
import com.dravadex.yunduoketang.view.fragment.MeetDetailFragment;
import com.dravadex.yunduoketang.view.fragment.MeetDirectoryFragment;
import com.dravadex.yunduoketang.view.fragment.MeetLiveFragment;
import com.dravadex.yunduoketang.view.fragment.MeetTeachersFragment;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoFileTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MeetDetailPresenter extends MeetDetailBasePresenter {


    /**
     * Detail tab fragment, assigned by initTab in every branch. initActivity writes the course
     * into it without a null check, so initTab has to run before initActivity gets past its
     * completion gate.
     */
    private MeetDetailFragment mDetailFragment;
    /**
     * Teachers tab fragment, created only for meet courses that have not been bought.
     */
    private MeetTeachersFragment mTearchersFragment;

    /**
     * The directory fragment is created by initTab only for non-meet courses with face, live or
     * video enabled; in every other case this returns null.
     */
    public MeetDirectoryFragment getMDirectoryFragment() {
        return mDirectoryFragment;
    }

    private MeetDirectoryFragment mDirectoryFragment;
    private MeetLiveFragment mLiveFragment;
    /**
     * Video list reply from queryVideo. initActivity reads its tip message and chapter-name hiding
     * flag when it exists, and falls back to an empty tip and "0" otherwise.
     */
    VideoListResult<VideoCourseBean> videoListResult;
    /**
     * Live and face lessons from queryLiveAndFace. They start as empty lists, so the directory
     * fragment still receives lists when that query is skipped or fails.
     */
    List<LiveFace> live = new ArrayList<>();
    List<LiveFace> face = new ArrayList<>();
    /**
     * Meet configuration from queryMeetConfig; it stays null for non-meet courses.
     */
    MeetSetBean setBean = null;
    String liveFaceMsg = "";

    /**
     * Completion flags for the follow-up requests. Each request sets its own flag false before
     * sending and true on reply, and initActivity waits until every flag for the course kind is
     * true. Starting at true means a request that is never sent does not hold up initActivity.
     */
    boolean queryMeetConfiged = true;//没有请求，先最大本地
    boolean courseDetailed = true;//没有请求，先最大本地
    boolean queryLiveAndFaced = true;//没有请求，先最大本地
    boolean queryVideoed = true;//没有请求，先最大本地

    /**
     * Same completion role for findStuHasMeetHour; the constructor sets it to true.
     */
    boolean findStuHasMeetHoured;
    /**
     * Selected tab, held as the string resource id that initTab stores in the adapter's entity
     * list.
     */
    int currentTabTag = 0;
    /**
     * Values sent as the flag field of the profile-completeness check; getOnlineData passes
     * DIALOG_FLAG_AGO.
     */
    public int DIALOG_FLAG_PAY = 1;
    public int DIALOG_FLAG_AGO = 2;

    public MeetSetBean getSetBean() {
        return setBean;
    }

    /**
     * Receives the string resource id of the selected tab, matching the entity tags built in
     * initTab.
     */
    public void setCurrentTabTag(int currentTabTag) {
        this.currentTabTag = currentTabTag;
    }

    public VideoListResult<VideoCourseBean> getVideoListResult() {
        return videoListResult;
    }

    /**
     * Host activity. Requests read ids and settings through it, and screens, dialogs and playback
     * are started from it.
     */
    MeetCourseDetailActivity activity;
    Resources res;
    /**
     * Confirm dialog shared by checkNet and showDialog; showDialog leaves it untouched while it is
     * already open.
     */
    ConfirmDialog mConfirmDialog;
    public ProgressDialog mDialog;
    /**
     * Live helper that opens live or replay lessons and owns the live manager that receives the
     * keyword filter.
     */
    private NormalCourseLive mCourseLive;

    /**
     * Sets up the dialogs, the two video service configs and the live helper, then starts the
     * keyword-filter request. Course data is loaded separately through getOnlineData.
     */
    public MeetDetailPresenter(NetManager netManager, DaoSession daoSession, MeetCourseDetailActivity activity) {
        super(netManager, daoSession, activity);
        this.activity = activity;
        findStuHasMeetHoured = true;//没有请求，先最大本地
        res = this.activity.getResources();
        mConfirmDialog = new ConfirmDialog(this.activity);
        mDialog = new ProgressDialog(activity);
        initDownloadConfig();
        mCourseLive = new NormalCourseLive(this.activity, daoSession, netManager);
        getWordsFilter();

    }

    /**
     * Shows or hides the progress dialog only when its state differs from the request. Showing is
     * skipped once the activity is finishing.
     */
    public void loading(boolean show) {
        if (show) {
            if (!mDialog.isShowing()) {
                if (!activity.isFinishing())
                    mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }


    /**
     * Passes the stored keys for the two video storage services to CommonUtil, reading them from
     * Setting.
     */
    private void initDownloadConfig() {
        CommonUtil.initBlVSConfig(YunApplation.context, Setting.getInstance(activity).getBlvsSecretKey(), Setting.getInstance(activity).getBlvsPramsKey(), Setting.getInstance(activity).getBlvsSdkScretStr());
        CommonUtil.initCCConfig((YunApplation) (activity.getApplication()), Setting.getInstance(activity).getCCUserId(), Setting.getInstance(activity).getCCApiKey());
    }


    /**
     * Resolves the effective tab. For the directory tab it asks the directory fragment for its
     * inner tab, which is how live, face and video tags reach getCourseLiveFaceHintBean; all other
     * tags come back unchanged.
     */
    public int getCurrentTabTag() {
        if (currentTabTag == R.string.meet_tab_detail) {
            return currentTabTag;
        }
        if (currentTabTag == R.string.meet_tab_recordlist) {
            return currentTabTag;
        }
        if (currentTabTag == R.string.meet_tab_directoy) {
            return mDirectoryFragment.getCurrentTabTag();
        }
        return currentTabTag;
    }

    /**
     * Picks the live/face hint for the effective tab. Detail and video tabs get a hidden hint, the
     * live-records tab asks the live fragment, and the live or face inner tabs ask the directory
     * fragment with that tag. Any other tag returns a new bean with default values.
     */
    public CourseLiveFaceHintBean getCourseLiveFaceHintBean() {
        int currentTabTag = getCurrentTabTag();
        CourseLiveFaceHintBean courseLiveFaceHintBean = new CourseLiveFaceHintBean();
        switch (currentTabTag) {
            case R.string.meet_tab_detail:
                courseLiveFaceHintBean.setShowHint(false);
                return courseLiveFaceHintBean;
            case R.string.meet_tab_recordlist:

                courseLiveFaceHintBean = mLiveFragment.getCurrentLiveFace();
                return courseLiveFaceHintBean;

            case R.string.live:
            case R.string.on_face:

                courseLiveFaceHintBean = mDirectoryFragment.getCurrentLiveFaceByTabTag(currentTabTag);
                return courseLiveFaceHintBean;
            case R.string.video:
                courseLiveFaceHintBean.setShowHint(false);
                return courseLiveFaceHintBean;
            default:
                break;
        }
        return courseLiveFaceHintBean;
    }

    /**
     * Only the video inner tab of the directory can show the download view. Every other effective
     * tab returns false without touching the fragment.
     */
    public boolean isShowDownLoadView() {
        if (getCurrentTabTag() !=R.string.video){
            return false;
        }
        return mDirectoryFragment.isShowDownLoadView();
    }

    /**
     * Asks the server for a file's path and opens it through toFileDisplay when the flag is 0 and
     * a filePath field exists. A successful reply without filePath only hides the loader.
     */
    public void getCourseVideoPath(long lectureId,int fileType) {
        loading(true);

        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("fileId", lectureId);
        // userId is sent only when logged in; Setting reports -1 when there is no user.
        if (Setting.getInstance(activity).getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        }

        mNetManager.getApiData("course/getCourseVideoPath", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {


            @Override
            protected void onHandleSuccess(Response<String> response) {
                loading(false);

                // The data is read as a loose JsonObject because only its filePath field is used.
                YunduoApiResult<JsonObject> courseBean = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                });
                if (courseBean.getFlag() == 0) {
                    JsonObject courseBeanData = courseBean.getData();
                    if (courseBeanData.has("filePath")){
                        String filePath = courseBeanData.get("filePath").getAsString();
                        toFileDisplay(fileType,filePath);
                    }


                } else {
                    notice(courseBean.getMsg());
                }
            }


            @Override
            protected void onHandleError(Throwable e) {
                loading(false);
                notice();
            }
        });
    }

    /**
     * File type 1003 goes to the activity's mp3 player. Every other type is handed to
     * FileDisplayActivity with the type and URL as extras.
     */
    public  void toFileDisplay(int fileType,String filePath) {
        if (fileType == 1003) {
            activity.toPlayMp3(filePath);
        }else {
            Intent intent = new Intent(activity, FileDisplayActivity.class);
            intent.putExtra(FileDisplayActivity.KEY_TYPE, fileType);
            intent.putExtra(FileDisplayActivity.KEY_URL, filePath);
            activity.startActivity(intent);
        }
    }

    /**
     * Entry point for loading the screen. buyZero calls it again after a zero-price purchase, so
     * tabs and data are rebuilt with buyFlag set.
     */
    public void getOnlineData() {
        loading(true);
        // Cleared so that initActivity stays idle until this reply arrives.
        courseDetailed = false;
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("classPackageId", activity.getCoursePkgId());
        if (Setting.getInstance(activity).getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        }

        mNetManager.getApiData("course/queryCourseDetail", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {

            @Override
            protected void onHandleSuccess(Response<String> response) {

                YunduoApiResult<CourseBean> courseBean = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<CourseBean>>() {
                });
                // Set on any reply, before the result flag is checked.
                courseDetailed = true;
                mCourseDetail = courseBean.getData();
                if (courseBean.getFlag() == 0) {
                    // Sell type 1 also fetches the contact config, which fills the bottom bar's
                    // contact values.
                    if (mCourseDetail.getSellType() == 1) {
                        getContactConfig();//请求联系方式配置
                    }

                    // For company id 3213 and a bought course, the profile-completeness check runs
                    // with DIALOG_FLAG_AGO.
                    if (Setting.getInstance(activity).getCompanyId() == 3213 && CheckUtil.isNotEmpty(mCourseDetail) && mCourseDetail.getBuyFlag() == 1) {
                        showPersonalDataDialog(mCourseDetail.getComId(), DIALOG_FLAG_AGO);

                    }

                    // Meet courses load the meet config, and after purchase also the live/face
                    // lessons and purchased meet hours. Other courses load the live/face lessons
                    // and the video list. Each call sets its own flag to false first, so the
                    // initActivity call below returns early until those replies arrive.
                    if (mCourseDetail.isMeet()) {
                        queryMeetConfig();
                        if (CheckUtil.isNotEmpty(mCourseDetail) && mCourseDetail.getBuyFlag() == 1) {
                            queryLiveAndFace();
                            findStuHasMeetHour();
                        }

                    } else {
                        queryLiveAndFace();
                        queryVideo();
                    }

                    // Tabs are built before initActivity runs, so mDetailFragment and
                    // mDirectoryFragment exist by the time it fills them.
                    initTab();
                    initActivity();
                } else {
                    loading(false);
                    notice(courseBean.getMsg());
                    activity.finish();
                }

            }

            // A network failure also finishes the activity. queryMeetConfig, queryVideo and
            // findStuHasMeetHour follow the same pattern, while queryLiveAndFace carries on after
            // errors.
            @Override
            protected void onHandleError(Throwable e) {
                loading(false);
                notice();
                activity.finish();
            }
        });
    }

    /**
     * Loads contact items for the school and turns them into the bottom bar's phone, QQ, WeChat
     * and Weibo values. It then calls initActivity, which still waits on the completion flags.
     */
    public void getContactConfig() {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        mNetManager.getApiData("company/contact/config", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<List<ContactUsItemBean>>(activity, new TypeToken<List<ContactUsItemBean>>() {
                }) {
                    @Override
                    protected void onHandleSuccess(List<ContactUsItemBean> entitys) {
                        ContactUsBean contactUsBean = convert2ContactUsBean(entitys);
                        activity.setMeetBottomViewPhone(contactUsBean);
                        initActivity();
                    }
                });
    }

    /**
     * Builds the contact bean from enabled items only. The bean is created at the first enabled
     * item of a known type, so null is returned for an empty list or when no enabled item has a
     * known type. A later item of the same type overwrites an earlier value. Example: [phone off,
     * QQ on with "123"] gives a bean with only QQ set to "123".
     */
    private ContactUsBean convert2ContactUsBean(List<ContactUsItemBean> entitys) {
        ContactUsBean contactUsBean = null;
        if (CheckUtil.isNotEmpty(entitys)) {
            for (ContactUsItemBean contactUsItemBean : entitys) {
                if (contactUsItemBean.isOpenSwitch()) {
                    if (contactUsItemBean.getContactType().equals("CONTACT_SERVICE_PHONE")) {
                        contactUsBean = getContactUsBean(contactUsBean);
                        contactUsBean.setPhone(contactUsItemBean.getValue());
                    }
                    if (contactUsItemBean.getContactType().equals("CONTACT_QQ")) {
                        contactUsBean = getContactUsBean(contactUsBean);
                        contactUsBean.setQQ(contactUsItemBean.getValue());
                    }
                    if (contactUsItemBean.getContactType().equals("CONTACT_WECHAT")) {
                        contactUsBean = getContactUsBean(contactUsBean);
                        contactUsBean.setWX(contactUsItemBean.getValue());
                    }
                    if (contactUsItemBean.getContactType().equals("CONTACT_WEIBO")) {
                        contactUsBean = getContactUsBean(contactUsBean);
                        contactUsBean.setWeiBo(contactUsItemBean.getValue());
                    }
                }
            }
        }
        return contactUsBean;
    }

    /**
     * Creates the bean lazily, which is what lets convert2ContactUsBean return null when nothing
     * matched.
     */
    private ContactUsBean getContactUsBean(ContactUsBean contactUsBean) {
        if (contactUsBean == null) {
            return new ContactUsBean();
        }
        return contactUsBean;
    }

    /**
     * Uses getApiDataFirstNet rather than the NO_CACHE mode passed by most other calls here.
     */
    private void queryMeetConfig() {
        queryMeetConfiged = false;
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        mNetManager.getApiDataFirstNet("course/queryMeetConfig", jsonObject).subscribe(new BaseSubscriber<Response<String>>() {

            @Override
            protected void onHandleSuccess(Response<String> response) {
                queryMeetConfiged = true;
                YunduoApiResult<MeetSetBean> noLiveBean = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<MeetSetBean>>() {
                });
                setBean = noLiveBean.getData();
                if (noLiveBean.getFlag() == 0) {

                    // When the config carries a function set, the stored MeetFunctionSetBean rows
                    // are replaced inside one transaction, so the delete and the insert are
                    // committed together.
                    if (CheckUtil.isNotEmpty(setBean) && CheckUtil.isNotEmpty(setBean.getCompany_function_set())) {

                        DaoSession mDaoSession = activity.getMDaoSession();
                        mDaoSession.runInTx(new Runnable() {
                            @Override
                            public void run() {
                                mDaoSession.getMeetFunctionSetBeanDao().deleteAll();
                                mDaoSession.getMeetFunctionSetBeanDao().insert(setBean.getCompany_function_set());
                            }
                        });


                    }

                    // A config without a function set still counts as finished and moves on to
                    // initActivity.
                    initActivity();
                } else {
                    loading(false);
                    notice(noLiveBean.getMsg());
                    activity.finish();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                loading(false);
                notice();
                activity.finish();
            }
        });

    }

    /**
     * Sent only when the course has video flag 1. Otherwise queryVideoed keeps its starting true
     * and initActivity is not held up.
     */
    private void queryVideo() {
        if (mCourseDetail.getVideoFlag() != 1) {
            return;
        }

        if (mCourseDetail.getVideoFlag() == 1) {
            queryVideoed = false;
            JsonObject jsonObject = BasicBean.newInstance(activity);
            jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
            jsonObject.addProperty("classTypeId", activity.getClassTypeId());
            // Courses with a real price of 0 add priceFlag 1 to the request.
            if (mCourseDetail.getRealPrice() == 0) {
                jsonObject.addProperty("priceFlag", 1);
            }
            if (Setting.getInstance(activity).getUserId() != -1) {
                jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
            }

            mNetManager.getApiData("course/queryCourseVideoListNew", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
                @Override
                protected void onHandleSuccess(Response<String> response) {
                    queryVideoed = true;
                    videoListResult = JsonUtil.json2Bean(response.body(), new TypeToken<VideoListResult<VideoCourseBean>>() {
                    });

                    if (videoListResult.getFlag() == 0) {
                        // video is inherited from the base presenter; initActivity and
                        // getYunduoLectureByLeid read it.
                        video = videoListResult.getData();

                        initActivity();
                    } else {
                        loading(false);
                        notice(videoListResult.getMsg());
                        activity.finish();
                    }
                }

                @Override
                protected void onHandleError(Throwable e) {
                    loading(false);
                    notice();
                    activity.finish();
                }
            });
        }


    }

    /**
     * Loads the course's live and face lessons when live or face is enabled.
     */
    private void queryLiveAndFace() {
        if (!mCourseDetail.getFaceFlag().equals(1) && !mCourseDetail.getLiveFlag().equals(1)) {
            return;
        }

        queryLiveAndFaced = false;
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        mNetManager.getApiData("course/liveAndFace/list", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // The flag is set before parsing, so a non-zero reply flag also counts as finished
                // and leaves live, face and liveFaceMsg unchanged.
                queryLiveAndFaced = true;
                YunduoApiResult<JsonObject> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                });
                if (result.getFlag() == 0) {
                    // The data object is expected to hold live and face arrays and a msg string.
                    // Each array is serialized back to text and parsed into a LiveFace list.
                    live = JsonUtil.json2List(result.getData().get("live").toString(), new TypeToken<List<LiveFace>>() {
                    });
                    face = JsonUtil.json2List(result.getData().get("face").toString(), new TypeToken<List<LiveFace>>() {
                    });
                    liveFaceMsg = result.getData().get("msg").getAsString();
                }
                initActivity();
            }

            // Unlike the other follow-up requests, a failure here does not close the screen. The
            // flag returns to true and initActivity runs with the lists already held, which are
            // empty by default.
            @Override
            protected void onHandleError(Throwable e) {
                queryLiveAndFaced = true;
                initActivity();
            }
        });
    }

    /**
     * Fetches the meet hours this student has bought for the course's meet module and stores them
     * locally, each marked with isHasMeetHour 1 before saving.
     */
    private void findStuHasMeetHour() {
        findStuHasMeetHoured = false;
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("classModuleNoId", mCourseDetail.getMeet_moduleNoId());
        jsonObject.addProperty("stuId", Setting.getInstance(activity).getStuId());
        // Goes through the activity's net manager in first-net mode, rather than the presenter's
        // own manager.
        activity.getMNetManager().getApiDataFirstNet("course/findStuHasMeetHour", jsonObject).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                findStuHasMeetHoured = true;
                YunduoApiResult<JsonObject> jsonObjectYunduoApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                });
                if (jsonObjectYunduoApiResult.getFlag() == 0) {
                    JsonObject data = jsonObjectYunduoApiResult.getData();
                    JsonArray hasMeetHour = data.getAsJsonArray("hasMeetHour");
                    // An empty array skips the database write, but the reply still completes the
                    // gate through initActivity.
                    if (CheckUtil.isNotEmpty(hasMeetHour)) {
                        String s = hasMeetHour.toString();
                        List<TeacherHourBean> teacherHourBeans = JsonUtil.json2List(s, new TypeToken<List<TeacherHourBean>>() {
                        });
                        if (CheckUtil.isNotEmpty(teacherHourBeans)) {
                            for (TeacherHourBean teacherHourBean : teacherHourBeans) {
                                teacherHourBean.setIsHasMeetHour(1);
                            }
                            //真正存进数据库
                            SqlUtil.saveHasMeetHour(activity.getMDaoSession(), teacherHourBeans);
                        }
                    }
                    initActivity();
                } else {
                    loading(false);
                    notice(jsonObjectYunduoApiResult.getMsg());
                    activity.finish();
                }

            }

            @Override
            protected void onHandleError(Throwable e) {
                loading(false);
                notice();
                activity.finish();
            }
        });


    }

    /**
     * Creates a zero-price order for the item. On flag 0 it marks the course bought locally and
     * reloads through getOnlineData, which rebuilds the tabs for the bought state.
     */
    public void buyZero(int comId) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("comId", comId);
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        mNetManager.getApiData("payOrder/makeOrderZero", jsonObject, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
            @Override
            protected void onHandleSuccess(Response<String> response) {

                // The reply is read as a raw JsonObject, so flag and msg are looked up by name.
                JsonObject reuslt = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });

                if (reuslt.get("flag").getAsInt() == 0) {
                    notice("加入成功");
                    mCourseDetail.setBuyFlag(1);
                    getOnlineData();
                } else {
                    notice(reuslt.get("msg").getAsString());
                }

            }

        });
    }


    /**
     * Fills the UI only when the course detail exists and every completion flag for its kind is
     * true. Because it runs after every reply, whichever reply lands last performs the fill. Meet
     * courses wait on config, detail, live/face and meet hours; other courses wait on detail,
     * live/face and video.
     */
    private void initActivity() {
        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }

        if (mCourseDetail.isMeet()) {

            // Example: a bought meet course fires three requests after the detail reply. After two
            // of the replies one flag is still false and this returns; the third reply gets past
            // the gate.
            if (!(queryMeetConfiged && courseDetailed && queryLiveAndFaced && findStuHasMeetHoured)) {
                return;
            }

            loading(false);
            if (CheckUtil.isNotEmpty(mLiveFragment)) {


            }

            mDetailFragment.setData(mCourseDetail);
            activity.setCourseDetail(mCourseDetail);

        } else {
            if (!(courseDetailed && queryLiveAndFaced && queryVideoed)) {
                return;
            }
            loading(false);
            if (CheckUtil.isNotEmpty(mDirectoryFragment)) {
                // Defaults used when no video list reply exists, for instance when video is
                // disabled for the course.
                String bttipText = "";
                String needHideChapterName = "0";
                if (CheckUtil.isNotEmpty(videoListResult)) {
                    bttipText = videoListResult.getTipMsg();
                    needHideChapterName = videoListResult.getNeedHideChapterName();
                }
                mDirectoryFragment.setData(mCourseDetail, live, face, video, liveFaceMsg, bttipText, needHideChapterName);
            }

            mDetailFragment.setData(mCourseDetail);
            activity.setCourseDetail(mCourseDetail);
            // The video status is refreshed only after the directory has received the new lists
            // and the detail has been pushed.
            if (CheckUtil.isNotEmpty(mDirectoryFragment)) {
                mDirectoryFragment.refreshVideoStatus();
            }
        }


    }


    /**
     * Builds the tab fragments, titles and entity tags (string resource ids) as three parallel
     * lists and hands them to the activity inside a pager adapter. Nothing is built when the
     * detail is missing.
     */
    public void initTab() {


        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        ArrayList<String> tabList = new ArrayList<>();
        List<Object> entities = new ArrayList<>();


        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }


        // Meet course layout: a bought course gets live records, detail and material; an unbought
        // one gets detail and teachers.
        if (mCourseDetail.isMeet()) {
            if (mCourseDetail.getBuyFlag() == 1) {
                // mLiveFragment is assigned only here, so live-record hints exist only for bought
                // meet courses.
                fragmentList.add(mLiveFragment = MeetLiveFragment.newInstance(1002, mCourseDetail));
                tabList.add(res.getString(R.string.meet_tab_recordlist));
                entities.add(R.string.meet_tab_recordlist);

                fragmentList.add(mDetailFragment = MeetDetailFragment.newInstance(activity));
                tabList.add(res.getString(R.string.meet_tab_detail));
                entities.add(R.string.meet_tab_detail);

                fragmentList.add(MaterailFragment.newInstance(activity.getClassTypeId()));
                tabList.add(res.getString(R.string.meet_tab_material));
                entities.add(R.string.meet_tab_material);
            } else {
                fragmentList.add(mDetailFragment = MeetDetailFragment.newInstance(activity));
                tabList.add(res.getString(R.string.meet_tab_detail));
                entities.add(R.string.meet_tab_detail);
                fragmentList.add(mTearchersFragment = MeetTeachersFragment.newInstance(activity));
                tabList.add(res.getString(R.string.meet_tab_tearchers));
                entities.add(R.string.meet_tab_tearchers);
            }


        } else {
            //目录
            if ((mCourseDetail.getFaceFlag() == 1 || mCourseDetail.getLiveFlag() == 1 || mCourseDetail.getVideoFlag() == 1)) {
                // The directory tab exists only when at least one of face, live or video is
                // enabled.
                fragmentList.add(mDirectoryFragment = MeetDirectoryFragment.newInstance(activity));
                tabList.add(res.getString(R.string.meet_tab_directoy));
                entities.add(R.string.meet_tab_directoy);
            }

            // Bought non-meet courses append detail and material after the directory, while
            // unbought ones insert detail at index 0. Example: an unbought course with video
            // enabled gets [detail, directory], and a bought one gets [directory, detail,
            // material].
            if (mCourseDetail.getBuyFlag() == 1) {
                fragmentList.add(mDetailFragment = MeetDetailFragment.newInstance(activity));
                tabList.add(res.getString(R.string.meet_tab_detail));
                entities.add(R.string.meet_tab_detail);
                fragmentList.add(MaterailFragment.newInstance(activity.getClassTypeId()));
                tabList.add(res.getString(R.string.meet_tab_material));
                entities.add(R.string.meet_tab_material);
            } else {
                fragmentList.add(0, mDetailFragment = MeetDetailFragment.newInstance(activity));
                tabList.add(0, res.getString(R.string.meet_tab_detail));
                entities.add(0, R.string.meet_tab_detail);
            }


        }


        // The adapter receives the three lists as built, so their order is the tab order.
        BasePagerAdapter adapter = new BasePagerAdapter(activity.getSupportFragmentManager(), fragmentList, tabList, entities);
        activity.initData(adapter);


    }

    /**
     * Limits the freeze dialog to one showing per video click. onVideoClick resets it, and both
     * freeze branches set it.
     */
    public boolean isShowDJ;

    /**
     * Starts the video click chain. It refreshes the marquee data, applies the access rules for
     * unbought courses, then hands off to the IP-limit check.
     */
    public void onVideoClick(VideoCourseBean videoCourseBean, YunduoLecture lectureEntity, boolean fromClick) {
        isShowDJ = false;
        getHttpMarqueeData();//走马灯
        // Access rules for unbought courses. Free flag 1 plays, but needs a login when the course
        // is limited to LAND_USERS. Free flag 2 plays without login. Any other flag sends guests
        // to login and tells logged-in users to enroll, then stops.
        if (mCourseDetail.getBuyFlag() != 1) {

            if (lectureEntity.getFreeFlag() == 1) {
                if (mCourseDetail.getUser_see_auth().equalsIgnoreCase("LAND_USERS")) {
                    if (Setting.getInstance(activity).getUserId() == -1) {
                        ModeController.startLogin(activity);
                        return;
                    }
                }
                //执行播放
            } else if (lectureEntity.getFreeFlag() == 2) {
                System.out.println("试听不需要登录");
            } else {
                if (Setting.getInstance(activity).getUserId() == -1) {
                    ModeController.startLogin(activity);
                } else {
                    notice("请报名后观看");
                }
                return;
            }
        }
        // Reached for bought courses and for unbought free lectures that passed the login rule.
        checkIpLimit(videoCourseBean, lectureEntity);
    }

    /**
     * First gate of the chain. Each gate either asks the server through requestVerifyResult or
     * moves straight on to the next gate.
     */
    private void checkIpLimit(VideoCourseBean videoCourseBean, YunduoLecture lectureEntity) {
        // 检查课程的 ipVerify 字段是否为 "是"
        if ("是".equals(mCourseDetail.getIpVerify())) {
            requestVerifyResult(videoCourseBean, lectureEntity, "ipLimit");
        } else {
            checkUnfinishPriority(videoCourseBean, lectureEntity);
        }
    }

    private void checkUnfinishPriority(VideoCourseBean videoCourseBean, YunduoLecture lectureEntity) {
        // 检查课程的 unfinishPriorityVerify 字段是否为 "是"
        if ("是".equals(mCourseDetail.getUnfinishPriorityVerify())) {
            requestVerifyResult(videoCourseBean, lectureEntity, "unfinishPriorityVerify");
        } else {
            continueVideoClickFlow(videoCourseBean, lectureEntity);
        }
    }

    /**
     * Asks the server whether this user may continue for the given check type. On success, type
     * ipLimit moves on to the unfinished-priority check and any other type moves to
     * continueVideoClickFlow. On failure the server message is shown in a dialog and the chain
     * stops there.
     */
    private void requestVerifyResult(VideoCourseBean videoCourseBean, YunduoLecture lectureEntity, String type) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("kcId", mCourseDetail.getId());
        jsonObject.addProperty("kjId", lectureEntity.getId());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        jsonObject.addProperty("type", type);

        mNetManager.getApiData("baiduAiVerifyFreeze/getVerifyResult", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        JsonObject data = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                        });
                        // success is a boolean field of the reply; the loader is hidden after
                        // either outcome.
                        if (data.get("success").getAsBoolean()) {
                            // 验证通过，继续学习流程
                            if ("ipLimit".equals(type)) {
                                checkUnfinishPriority(videoCourseBean, lectureEntity);
                            } else {
                                 continueVideoClickFlow(videoCourseBean, lectureEntity);
                            }
                        } else {
                            // 验证失败，提示错误信息
                            String msg = data.get("msg").getAsString();
                            new AlertDialog.Builder(activity)
                                    .setTitle("提示")
                                    .setMessage(msg)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                        loading(false);
                    }
                });
    }

    /**
     * Last gate before the protocol check. Company id 3213 takes the profile check instead.
     * Otherwise the before-class and during-class face checks run when their course fields are
     * "是". getProtocolIsAgree is then called from only one place: the before-class reply when that
     * check is on, else the during-class reply, else directly at the end.
     */
    private void continueVideoClickFlow(VideoCourseBean videoCourseBean, YunduoLecture lectureEntity) {
        if (Setting.getInstance(activity).getCompanyId() == 3213) {
            //需要强制个人资料完善
            showPersonalDataDialog2(mCourseDetail.getComId(), 0, videoCourseBean, lectureEntity, null, 2);

        } else {
            if ("是".equals(mCourseDetail.getBaiduAiVerify())){
                JsonObject jsonObject = BasicBean.newInstance(activity);
                jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
                jsonObject.addProperty("kcId", mCourseDetail.getId());
                jsonObject.addProperty("kjId", lectureEntity.getId());
                jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
                jsonObject.addProperty("codeType", "课前");

            // Before-class request. The reply reports a freeze, asks for a face check now, or lets
            // the click continue.
            mNetManager.getApiData("baiduAiVerifyFreeze/getFreezeOrCodetime", jsonObject, CacheMode.NO_CACHE)
                    .subscribe(new BaseSubscriber<Response<String>>() {

                        @Override
                        protected void onHandleSuccess(Response<String> response) {
                            JsonObject data = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                            });
                            // success false means the course is frozen. freezeValidityDate is read
                            // as epoch milliseconds and printed as yyyy-MM-dd HH:mm:ss in the
                            // device's default time zone.
                            if (!data.get("success").getAsBoolean()) {
                                // 使用 getAsLong() 获取 long 值
                                long freezeValidityDate = data.getAsJsonObject("data").get("freezeValidityDate").getAsLong();

                                // 将 long 值转换为 Date 对象
                                Date freezeDate = new Date(freezeValidityDate);

                                // 定义日期时间格式化器
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                // 格式化 Date 对象为日期字符串
                                String formattedDate = sdf.format(freezeDate);


                                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                                        .setTitle("提示")
                                        .setMessage("由于您多次认证失败，课程已经被冻结。请于" + formattedDate + "后再次尝试。")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                if (!isShowDJ) {
                                    isShowDJ = true;
                                    alertDialog.show();
                                }
                                loading(false);
                                return;
                            } else if (data.has("data")) {
                                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                                        .setTitle("提示")
                                        .setMessage(R.string.course_face_verify)
                                        .setPositiveButton("开始认证", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (data.get("type").getAsString().equals("image")){
                                                    dialog.dismiss();
                                                    // These application-wide values tell faceImageCom
                                                    // which course, lecture and stage the photo belongs
                                                    // to.
                                                    YunApplation.setFaceBeforeOrMiddle("课前");
                                                    YunApplation.setFaceCourseId(mCourseDetail.getId());
                                                    YunApplation.setFaceLectureId(lectureEntity.getId());
                                                    videoCourseTemp=videoCourseBean;
                                                    lectureTemp=lectureEntity;
                                                    activity.takePhoto();
                                                }else {
                                                    dialog.dismiss();
                                                    getBaiduToekn(mCourseDetail.getId(),lectureEntity.getId(),"课前");
                                                }

                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                alertDialog.show();
                                loading(false);
                                return;
                            }
                                // No freeze and no data: verification is not due, so the protocol
                                // check runs.
                                getProtocolIsAgree(0, videoCourseBean, lectureEntity, null);
                               loading(false);

                        }
                    });
        }
            // During-class request. It does not prompt now; it stores the check time, course,
            // lecture and check type (image or baidu) in YunApplation.
            if ("是".equals(mCourseDetail.getKjBaiduAiVerify())){
                JsonObject jsonObject = BasicBean.newInstance(activity);
                jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
                jsonObject.addProperty("kcId", mCourseDetail.getId());
                jsonObject.addProperty("kjId", lectureEntity.getId());
                jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
                jsonObject.addProperty("codeType", "课中");

                mNetManager.getApiData("baiduAiVerifyFreeze/getFreezeOrCodetime", jsonObject, CacheMode.NO_CACHE)
                        .subscribe(new BaseSubscriber<Response<String>>() {

                            @Override
                            protected void onHandleSuccess(Response<String> response) {
                                JsonObject data = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                                });
                                if (!data.get("success").getAsBoolean()) {
                                    // 使用 getAsLong() 获取 long 值
                                    long freezeValidityDate = data.getAsJsonObject("data").get("freezeValidityDate").getAsLong();

                                    // 将 long 值转换为 Date 对象
                                    Date freezeDate = new Date(freezeValidityDate);

                                    // 定义日期时间格式化器
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                    // 格式化 Date 对象为日期字符串
                                    String formattedDate = sdf.format(freezeDate);


                                    AlertDialog alertDialog = new AlertDialog.Builder(activity)
                                            .setTitle("提示")
                                            .setMessage("由于您多次认证失败，课程已经被冻结。请于" + formattedDate + "后再次尝试。")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create();
                                    if (!isShowDJ) {
                                        isShowDJ = true;
                                        alertDialog.show();
                                    }
                                    loading(false);
                                    return;
                                } else if (data.has("data")) {
                                    // 获取课中认证时间
                                    JsonObject dataObject = data.getAsJsonObject("data");
                                    Long codeTime = dataObject.get("codeTime").getAsLong();
                                    YunApplation.setFaceMiddleTime(codeTime);
                                    YunApplation.setFaceCourseId(mCourseDetail.getId());
                                    YunApplation.setFaceLectureId(lectureEntity.getId());
                                    if (data.get("type").getAsString().equals("image")){
                                        YunApplation.setFaceMiddleType("image");
                                    }else {
                                        YunApplation.setFaceMiddleType("baidu");
                                    }
                                }
                                // Continues to the protocol check only when the before-class check
                                // is off, since otherwise that reply already leads there.
                                if (!("是".equals(mCourseDetail.getBaiduAiVerify()))) {
                                    getProtocolIsAgree(0, videoCourseBean, lectureEntity, null);
                                }
                                loading(false);
                            }
                        });
            }

        // With both face checks off no request is made, and the protocol check runs at once.
        if (!("是".equals(mCourseDetail.getBaiduAiVerify()))&&!("是".equals(mCourseDetail.getKjBaiduAiVerify()))) {
                getProtocolIsAgree(0, videoCourseBean, lectureEntity, null);
            }
        }

    }
    /**
     * Chapter and lecture the photo check was started for; both are set just before takePhoto.
     */
    private VideoCourseBean videoCourseTemp;
    private YunduoLecture lectureTemp;
    /**
     * Fetches a face SDK access token. On flag 0 with an accessToken field it loads the user to
     * open the face screen; mabs is the stage label passed on to YunApplation.
     */
    public void getBaiduToekn(Long courseId,Long lectureId,String mabs) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        mNetManager.getApiData("baiduAiVerify/getAccessToken", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject data = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                int flag = data.get("flag").getAsInt();
                if (flag == 0) {
                    if (data.has("accessToken")) {
                        String accessToken = data.get("accessToken").getAsString();
                        getUserInfoToFace(accessToken,courseId,lectureId,mabs);
                    } else {
                        notice("网络错误");
                    }

                } else {
                    notice(data.get("msg").getAsString());
                }
            }


            @Override
            protected void onHandleError(Throwable e) {
                notice("网络错误");
            }
        });


    }

    /**
     * Reads the current user's name and identity id, stores them with the token and stage in
     * YunApplation, and opens FaceHomeActivity with the same values as extras. A non-zero flag
     * does nothing.
     */
    private  void getUserInfoToFace(String baiduToken,Long courseId,Long lectureId,String mabs) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        mNetManager.getApiData("user/getCurrentUser", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<UserInfoBean> userInfoBean = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<UserInfoBean>>() {
                });
                if (userInfoBean.getFlag() == 0) {
                    String name = userInfoBean.getData().getName();
                    String identityId = userInfoBean.getData().getIdentityId();
                    YunApplation.setFaceInfo(courseId,lectureId,baiduToken,name,identityId,mabs);
                    Intent intent = new Intent(activity, FaceHomeActivity.class);
                    intent.putExtra("name",name);
                    intent.putExtra("data",identityId);
                    intent.putExtra("sign",baiduToken);
                    activity.startActivity(intent);

                }

            }
        });
    }
    /**
     * Sends the photo, encoded by the activity, for comparison, using the course, lecture and
     * stage saved in YunApplation when the check began. On success the stored during-class time
     * and type are cleared and the success screen opens. A failed match or a request error opens
     * the failure screen with the same fixed code and message.
     */
    public void faceImageCom(Bitmap bitmap) {
        loading(true);

        String image=activity.bitmaptoString(bitmap);
        JsonObject jsonObject = BasicBean.newInstance(activity);
        String faceBeforeMiddle = YunApplation.getFaceBeforeOrMiddle();
        Long courseId = YunApplation.getFaceCourseId();
        Long lectureId = YunApplation.getFaceLectureId();
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("kcId", courseId);
        jsonObject.addProperty("kjId", lectureId);
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        jsonObject.addProperty("selfImageData", image);
        jsonObject.addProperty("codeType", faceBeforeMiddle);
        mNetManager.getApiData("baiduAiVerifyCode/faceImageCom", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject data = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                if (data.get("success").getAsBoolean()) {

                    loading(false);
                    YunApplation.setFaceMiddleTime(null);
                    YunApplation.setFaceMiddleType(null);
                    Intent intent = new Intent(activity, VerifySuccessActivity.class);
                    intent.putExtra("is_photo", true);
                    activity.startActivity(intent);
                } else {

                    loading(false);
                    Intent intent = new Intent(activity, VerifyFailureActivity.class);
                    intent.putExtra("err_code", 223120);
                    intent.putExtra("err_msg", "认证失败");
                    intent.putExtra("is_photo", true);
                    activity.startActivity(intent);
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                loading(false);
                Intent intent = new Intent(activity, VerifyFailureActivity.class);
                intent.putExtra("err_code", 223120);
                intent.putExtra("err_msg", "认证失败");
                intent.putExtra("is_photo", true);
                activity.startActivity(intent);
            }
        });
    }
    /**
     * Looks up the last saved study-progress record for the class type and lecture.
     */
    public SubmitStudyProgressBean getLastSubmitStudyProgressBeanByClassTypeId(long classTypeId, long lectureId) {
        return SqlUtil.getLastSubmitStudyProgressBeanByClassTypeId(activity.getMDaoSession(), classTypeId, lectureId);
    }


    /**
     * Plays a completed download directly when possible. Otherwise it asks the server for
     * permission, where both the reply flag and the inner data flag must be 0 before the test
     * check runs.
     */
    private void videoCanPlay(VideoCourseBean videoCourseBean, YunduoLecture lectureEntity) {
        if (toPlayCacheVD(videoCourseBean, lectureEntity)) {
            return;
        }

        //可以播放-二次验证
        loading(true);
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("moduleId", videoCourseBean.getModuleId());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        jsonObject.addProperty("lectureId", lectureEntity.getId());

        mNetManager.getApiData("course/checkVideoPermission", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {

                JsonObject data = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                int flag = data.get("flag").getAsInt();
                if (flag == 0) {
                    // Inner flag 0 passes. The loader stays up here because
                    // checkVideoPlayAndCourseTest hides it.
                    if (data.get("data").getAsJsonObject().get("flag").getAsInt() == 0) {
                        checkVideoPlayAndCourseTest(videoCourseBean, lectureEntity);
                        return;
                    } else {
                        String reason = data.get("data").getAsJsonObject().get("reason").getAsString();
                        notice(reason);
                    }
                } else {
                    String msg = data.get("msg").getAsString();
                    notice(msg);
                }
                loading(false);
            }

            @Override
            protected void onHandleError(Throwable e) {
                loading(false);
                notice("网络错误");
            }
        });
    }


    /**
     * courseType is 1 when the lecture's file type maps to the test type, else 0, and the server
     * says whether the user may continue. A video then plays or shows the unmet-test notice; a
     * test prepares the activity and starts the examination or shows a refusal.
     */
    private void checkVideoPlayAndCourseTest(final VideoCourseBean videoCourseBean, final YunduoLecture lectureEntity) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());

        final int courseType;
        VideoFileTypeEnum videoFileTypeEnum = VideoFileTypeEnum.getTypeEnumByName(lectureEntity.getFileType());
        if (VideoFileTypeEnum.FILE_TYPE_TEST == videoFileTypeEnum) {
            courseType = 1;
        } else {
            courseType = 0;
        }
        jsonObject.addProperty("courseType", courseType);
        jsonObject.addProperty("chapterId", videoCourseBean.getId());
        jsonObject.addProperty("id", lectureEntity.getId());

        mNetManager.getApiData("course/checkVideoPlayAndCourseTest", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                loading(false);

                YunduoApiResult<CheckVideoPlayAndCourseTestBean> resultBean = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<CheckVideoPlayAndCourseTestBean>>() {
                });
                if (resultBean.getFlag() == 0) {
                    try {
                        CheckVideoPlayAndCourseTestBean checkBean = resultBean.getData();
                        if (courseType == 0) {
                            if (checkBean.isAllowContinue()) {
                                toPlayVideo(videoCourseBean, lectureEntity);
                            } else {
                                noticeError("您有未达标测验，请完成测验并达标后继续学习");
                            }
                        } else {
                            activity.prepareTest();
                            if (checkBean.isAllowContinue()) {
                                handleTest(checkBean, lectureEntity);
                            } else {
                                noticeError("不允许本次测验做题");
                            }
                        }
                    } catch (Exception e) {
                        toPlayVideo(videoCourseBean, lectureEntity);
                    }
                } else {
                    notice(resultBean.getMsg());
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                loading(false);
                notice("网络错误");
            }
        });
    }

    /**
     * A new examination manager is created on each call.
     */
    public ExaminationManager getExaminationManager() {
        return ExaminationManager.newInstance(activity, activity.getMDaoSession(), mNetManager);
    }

    /**
     * Copies the lecture name and id into the check result before handing it to the examination
     * manager.
     */
    private void handleTest(CheckVideoPlayAndCourseTestBean checkBean, YunduoLecture lectureEntity) {
        checkBean.setLectureName(lectureEntity.getLectureName());
        checkBean.setLectureId(lectureEntity.getId());
        getExaminationManager().initData(checkBean);
    }

    /**
     * Resets the detail view before playback starts.
     */
    private void toPlayVideo(VideoCourseBean videoCourseBean, YunduoLecture lectureEntity) {
        activity.reSetDetailShowView();
        playVideo(videoCourseBean, lectureEntity);
    }

    /**
     * Plays at once when checkNet allows it; otherwise the same play call is attached to the
     * non-Wi-Fi confirm button.
     */
    public void playVideo(final VideoCourseBean videoCourseBean, final YunduoLecture lectureEntity) {
        // 网络检查
        if (checkNet(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.play(videoCourseBean, lectureEntity);
            }
        })) {
            activity.play(videoCourseBean, lectureEntity);
        }
    }

    /**
     * Picks the video id field that matches the lecture's storage type. Other storage types leave
     * the id empty, so no local lookup happens and false is returned.
     */
    private boolean toPlayCacheVD(VideoCourseBean videoCourseBean, YunduoLecture lectureEntity) {
        String vid = "";
        String storageType = lectureEntity.getStorageType();
        VideoStorageTypeEnum videoStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(storageType);
        switch (videoStorageTypeEnum) {
            case VIDEO_STORAGE_TYPE_BLVS:
                vid = lectureEntity.getWebVideoId();
                break;
            case VIDEO_STORAGE_TYPE_CC:
                vid = lectureEntity.getVideoCcId();
                break;
            default:
                break;
        }
        boolean canto = false;
        if (CheckUtil.isNotEmpty(vid)) {
            long lectureId = lectureEntity.getId();
            // The local record is matched by lecture id, video id and current user id.
            DownLoadVideo downLoadVideoByVid = SqlUtil.getDownLoadVideoByVid(activity, activity.getMDaoSession(), lectureId, vid, Setting.getInstance(activity).getUserId());
            canto = toVDPage(downLoadVideoByVid);
        }
        return canto;
    }

    /**
     * Accepts a download only when a record exists, its state is COMPLETED, the course data is
     * valid and its storage type is one of the two supported services. It then opens the local
     * player and returns true, which stops videoCanPlay from going online.
     */
    private boolean toVDPage(DownLoadVideo downLoadVideo) {
        //是否是正确数据

        if (CheckUtil.isEmpty(downLoadVideo)) {
            return false;
        }
        String state = downLoadVideo.getState();
        //是否下载完成
        DownloadState downloadState = DownloadState.getTypeEnumByName(state);
        if (downloadState != DownloadState.COMPLETED) {
            return false;
        }
        //数据是否有效
        if (!mCourseDetail.isDataValid()) {
            return false;
        }

        getSeekToPosition(downLoadVideo.getLessonId());//学习进度问题


        //本地可以播放
        String storageType = downLoadVideo.getStorageType();
        VideoStorageTypeEnum videoStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(storageType);

        if (videoStorageTypeEnum != VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS
                && videoStorageTypeEnum != VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC) {
            return false;
        }
        toNextPlayPage(downLoadVideo);
        return true;
    }


    /**
     * Linear search over every chapter's lectures in the loaded video list. Returns null when the
     * list is empty or the id is not found.
     */
    public YunduoLecture getYunduoLectureByLeid(long lectureId) {
        if (CheckUtil.isEmpty(video)) {
            return null;
        }
        for (VideoCourseBean videoCourseBean : video) {
            List<YunduoLecture> lectures = videoCourseBean.getLectures();
            if (CheckUtil.isNotEmpty(lectures)) {
                for (YunduoLecture lecture : lectures) {
                    if (lecture.getId() == lectureId) {
                        return lecture;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The resume position is the lecture's recorded study length. A lecture that is not found, or
     * a length of 0 or less, gives 0.
     */
    @Override
    public int getSeekToPosition(long lectureId) {
        int length = 0;

        YunduoLecture yunduoLecture = getYunduoLectureByLeid(lectureId);
        if (CheckUtil.isNotEmpty(yunduoLecture) && yunduoLecture.getStudyLength() > 0) {
            length = yunduoLecture.getStudyLength();
        }

        return length;
    }


    /**
     * Access rules for live or face lessons in unbought courses. Only free flag 1 is open:
     * LAND_USERS needs a login, while ALL_USERS and any other value play. Paid lessons send guests
     * to login and tell logged-in users to buy.
     */
    public void onLiveClick(LiveFace liveFace) {
        if (mCourseDetail == null) {
            return;
        }
        if (mCourseDetail.getBuyFlag() != 1) {

            if (liveFace.getFreeFlag() == 1) {
                int user_see_auth = 0;
                String strVal = mCourseDetail.getUser_see_auth();
                switch (strVal) {
                    case "LAND_USERS":
                        user_see_auth = 0;
                        break;
                    case "ALL_USERS":
                        user_see_auth = 1;
                        break;
                    default:
                        user_see_auth = -1;
                        break;
                }
                switch (user_see_auth) {
                    // Case 0 falls through to case 1 when the user is logged in; both end in the
                    // same break.
                    case 0:
                        if (Setting.getInstance(activity).getUserId() == -1) {
                            ModeController.startLogin(activity);
                            return;
                        }
                    case 1:

                        break;
                    default:
                        break;
                }

                //执行播放
            } else {
                if (Setting.getInstance(activity).getUserId() == -1) {
                    ModeController.startLogin(activity);
                } else {
                    notice("请购买后观看");
                }
                return;
            }
        }
        // Company 3213 checks profile completeness first; other companies go straight to the
        // protocol check.
        if (Setting.getInstance(activity).getCompanyId() == 3213) {
            //需要强制个人资料完善
            showPersonalDataDialog2(mCourseDetail.getComId(), 1, null, null, liveFace, 2);

        } else {
            getProtocolIsAgree(1, null, null, liveFace);
        }
    }

    /**
     * type 0 is a video lecture and type 1 a live or face lesson. Free items (lecture flag 1 or 2,
     * live flag 1) go straight to toNextStep, and others go through the inherited order-protocol
     * check. Any other type value counts as not free.
     */
    public void getProtocolIsAgree(int type, VideoCourseBean video, YunduoLecture lectureEntity, LiveFace liveOrFace) {
        //是否是免费
        boolean isFree = false;
        if (type == 0) {
            if (lectureEntity.getFreeFlag() == 1 || lectureEntity.getFreeFlag() == 2) {
                isFree = true;
            }
        } else if (type == 1) {
            if (liveOrFace.getFreeFlag() == 1) {
                isFree = true;
            }
        }
        //免费走通过流程，收费走协议确定流程
        if (isFree) {
            toNextStep(type, video, lectureEntity, liveOrFace);
        } else {
            payOrdercheckHasProtocal(mCourseDetail, type, video, lectureEntity, liveOrFace);
        }
    }

    /**
     * Dispatches after the protocol step. Videos go through the local-download and permission
     * checks, and anything else goes to the live helper with the class type id.
     */
    @Override
    public void toNextStep(int type, VideoCourseBean video, YunduoLecture lectureEntity, LiveFace liveOrFace) {
        if (type == 0) {
            //视频
            videoCanPlay(video, lectureEntity);
        } else {
            //直播或者回放
            mCourseLive.toLiveOrReplay(liveOrFace, activity.getClassTypeId());
        }

    }

    /**
     * Short toast, used for the test-related refusals.
     */
    protected void noticeError(String errMsg) {
        Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
    }


    /**
     * isWifi() -1 means no network, and playback is refused. For 1, when the unWifiPlay setting is
     * off, the confirm dialog is shown, its confirm running the caller's listener and its cancel
     * closing it, and false is returned. The caller plays directly only when this returns true.
     */
    public boolean checkNet(View.OnClickListener onClickListener) {
        if (DeviceInfoManager.getInstance(activity).isWifi() == -1) {

            notice("无网络");
            return false;
        }

        if (!Setting.getInstance(activity).isUnWifiPlay() && DeviceInfoManager.getInstance(activity).isWifi() == 1) {
            mConfirmDialog.setText("提示", "确认在非WIFI网络下播放吗");
            mConfirmDialog.setOnCancelClick(null);
            mConfirmDialog.setOnclick(onClickListener);
            mConfirmDialog.show();
            return false;
        }
        return true;
    }


    /**
     * Paid courses open the payment screen with comId passed as a string; zero-price courses are
     * ordered directly through buyZero.
     */
    public void buy() {
        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }
        if (mCourseDetail.getRealPrice() != 0) {
            Intent intent = new Intent(activity, PayNewActivity.class);
            intent.putExtra("comId", mCourseDetail.getComId().toString());
            activity.startActivity(intent);
        } else {
            buyZero(mCourseDetail.getComId());
        }
    }

    /**
     * Needs the directory fragment, which exists only for non-meet courses that have a directory
     * tab.
     */
    public void refreshVideoStatus() {
        mDirectoryFragment.refreshVideoStatus();
    }

    /**
     * Asks the server whether the user's profile is complete for the item; the request is skipped
     * when targetId is -1. A flag 0 reply with a message opens the profile prompt, and any other
     * reply does nothing.
     */
    public void showPersonalDataDialog(int targetId, int dialogFlag) {
        if (targetId != -1) {
            JsonObject jsonObject = BasicBean.newInstance(activity);
            jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
            jsonObject.addProperty("companyId", Setting.getInstance(activity).getCompanyId());
            jsonObject.addProperty("comId", targetId);
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
            jsonObject.addProperty("flag", dialogFlag);

            mNetManager.getApiData("shenhai/checkInfoComplete", jsonObject, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                @Override
                protected void onHandleSuccess(Response<String> response) {
                    ShenhaiBean bean = JsonUtil.json2Bean(response.body(), new TypeToken<ShenhaiBean>() {
                    });
                    if (CheckUtil.isNotEmpty(bean) && bean.flag == 0) {
                        if (CheckUtil.isNotEmpty(bean.msg)) {
                            showDialog(bean.msg, "0");
                        }
                    }
                }
            });
        }
    }

    //点击视频或者点击直播回放的，都走这个
    public void showPersonalDataDialog2(int targetId, int type, VideoCourseBean video, YunduoLecture lectureEntity, LiveFace liveOrFace, int dialogFlag) {

        // Same check as showPersonalDataDialog, but when the reply is empty or its flag is
        // non-zero the click continues to getProtocolIsAgree with the saved arguments. A flag 0
        // reply without a message neither prompts nor continues.
        if (targetId != -1) {
            JsonObject jsonObject = BasicBean.newInstance(activity);
            jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
            jsonObject.addProperty("companyId", Setting.getInstance(activity).getCompanyId());
            jsonObject.addProperty("comId", targetId);
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
            jsonObject.addProperty("flag", dialogFlag);

            mNetManager.getApiData("shenhai/checkInfoComplete", jsonObject, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                @Override
                protected void onHandleSuccess(Response<String> response) {
                    ShenhaiBean bean = JsonUtil.json2Bean(response.body(), new TypeToken<ShenhaiBean>() {
                    });
                    if (CheckUtil.isNotEmpty(bean) && bean.flag == 0) {
                        if (CheckUtil.isNotEmpty(bean.msg)) {
                            showDialog(bean.msg, "0");
                        }
                    } else {
                        if (type == 0) {
                            getProtocolIsAgree(type, video, lectureEntity, null);
                        } else {
                            getProtocolIsAgree(type, null, null, liveOrFace);
                        }
                    }
                }
            });
        }
    }

    /**
     * Configures the shared confirm dialog by isJump. "0" offers editing the profile, "1" shows a
     * single dismiss button, and "2" offers changing the phone number in settings. Any other value
     * keeps the buttons and handlers set last. Nothing happens while the dialog is open, so an
     * earlier prompt is not replaced.
     */
    @Override
    public void showDialog(String msg, final String isJump) {
        if (mConfirmDialog.isShowing()) {
            return;
        }
        String title = activity.getString(R.string.shenhai_dialog_title);
        String left = activity.getString(R.string.shenhai_dialog_left);
        String right = activity.getString(R.string.shenhai_dialog_right);
        mConfirmDialog.setText(title, msg);

        if ("0".equals(isJump)) {
            mConfirmDialog.setLeftBtnText(left);
            mConfirmDialog.setRightBtnText(right);
            mConfirmDialog.setOnCancelClick(v -> mConfirmDialog.dismiss());
            mConfirmDialog.setOnclick(v -> {
                activity.startActivity(new Intent(activity, ModifyUserInfoActivity.class));
                mConfirmDialog.dismiss();
            });
        } else if ("1".equals(isJump)) {
            mConfirmDialog.setRightBtnText("确定");
            mConfirmDialog.setOnlyOnclick(v -> mConfirmDialog.dismiss());
        } else if ("2".equals(isJump)) {
            //修改手机号
            mConfirmDialog.setLeftBtnText("暂不修改");
            mConfirmDialog.setRightBtnText("修改手机号");
            mConfirmDialog.setOnCancelClick(v -> mConfirmDialog.dismiss());
            mConfirmDialog.setOnclick(v -> {
                activity.startActivity(new Intent(activity, SettingActivity.class));
                mConfirmDialog.dismiss();
            });
        }

        mConfirmDialog.setTextSize(18, 14, 16, 18);
        mConfirmDialog.setTextColor(R.color.black, R.color.gray_two, R.color.gray_two, R.color.blue);
        mConfirmDialog.show();
    }

    /**
     * Fetches the marquee setting. A successful reply with data replaces the single stored
     * MarqueeBean row.
     */
    public void getHttpMarqueeData() {
        // 走马灯
        JsonObject jsonObject = BasicBean.newInstance(baseActivity);
        jsonObject.addProperty("token", Setting.getInstance(baseActivity).getToken());
        // userId is sent only when positive, unlike the other requests here, which compare against
        // -1.
        if (Setting.getInstance(baseActivity).getUserId() > 0) {
            jsonObject.addProperty("userId", Setting.getInstance(baseActivity).getUserId());

        }
        mNetManager.getApiData("company/marquee", jsonObject).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {

                final YunduoApiResult<MarqueeBean> baseBean = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<MarqueeBean>>() {

                });
                if (CheckUtil.isNotEmpty(baseBean) && baseBean.getFlag() == 0 && CheckUtil.isNotEmpty(baseBean.getData())) {
                    final MarqueeBean marquee = baseBean.getData();

                    mDaoSession.getMarqueeBeanDao().deleteAll();
                    mDaoSession.getMarqueeBeanDao().insertOrReplace(marquee);

                }
            }
        });
    }

    /**
     * Loads filter keywords and passes them to the live manager as one string, each word preceded
     * by a newline. Example: ["a","b"] becomes "\na\nb".
     */
    protected void getWordsFilter() {
        final JsonObject jsonObject = BasicBean.newInstance(baseActivity);
        jsonObject.addProperty("token", Setting.getInstance(baseActivity).getToken());
        mNetManager.getApiData("course/getZskeywords", jsonObject, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(baseActivity) {

            @Override
            protected void onHandleSuccess(Response<String> response) {
                String returnStr = response.body();
                // Parsing happens only when the body contains '[' after its first character, as a
                // reply carrying a list does.
                if (returnStr.indexOf("[") > 0) {
                    YunduoApiResult<List<String>> keyWords = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<List<String>>>() {
                    });
                    if (keyWords.getFlag() == 0) {
                        List<String> keyList = keyWords.getData();
                        // An empty list leaves the screen words as they were.
                        if (!keyList.isEmpty()) {
                            String str = "";
                            Iterator<String> it = keyList.iterator();
                            while (it.hasNext()) {
                                String value = it.next();
                                str += "\n" + value;
                            }
                            mCourseLive.getmLiveManager().setScreenWord(str);//过滤词
                        }
                    }
                }
            }
        });
    }

}
