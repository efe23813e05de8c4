/*
 * Plays one on-demand video inside MeetCourseDetailActivity with the Polyv player and reports
 * study progress back to that activity. Builder gathers the lecture, the free-preview limit and
 * the reporting thresholds; only the video id goes into the arguments, which onActivityCreated
 * reads and hands to play. Two Timers fire every second off the UI thread. One enforces the
 * free-preview limit. The other posts a UI-thread check that reports threshold crossings, stores
 * the furthest position reached, opens scheduled practice questions and starts a mid-course face
 * verification. Seek listeners pull the position back behind the furthest point reached and behind
 * the next pending question, and onDestroy cancels both timers.
 */
package com.dravadex.yunduoketang.view.fragment.video;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.player.PolyvPlayerLightView;
import com.easefun.polyvsdk.player.PolyvPlayerMediaController;
import com.easefun.polyvsdk.player.PolyvPlayerProgressView;
import com.easefun.polyvsdk.player.PolyvPlayerVolumeView;
import com.easefun.polyvsdk.util.PolyvErrorMessageUtils;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnSeekCompleteListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.MarqueeBean;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.dao.SubmitStudyProgressBeanDao;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.MarqueeSetDataUtlis;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.VideoTopicActivity;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import marquee.MarqueeView;

public class VideoPolyvFragment extends BaseFragment {
    long resourceId;
    /**
     * The activity is cast without a check in initView, so this fragment can only be hosted by
     * MeetCourseDetailActivity. Every field except the video id is set only from Builder in
     * memory. A fragment re-created from its arguments therefore gets a null playingBean, a zero
     * limit and zero thresholds.
     */
    private MeetCourseDetailActivity mActivity;
    /**
     * Null-checked in the prepare, seek and overflow paths; when null, no resume seek happens and
     * the preview limit never applies.
     */
    private YunduoLecture playingBean;
    /**
     * Passed unchanged with every progress report to the activity, and used as a key when looking
     * up stored progress rows.
     */
    long playUUId;
    private String uVideoId;
    /**
     * blvsView，must
     */
    private RelativeLayout blvs_viewLayout = null;

    /**
     * blvsVideoView，must
     */
    private PolyvVideoView blvs_videoView = null;

    /**
     * 自定义的、带有磁贴、清晰度、码率、时间进度条和亮度百分比等View功能的MediaController，must
     */
    private PolyvPlayerMediaController blvs_mediaController = null;

    /**
     * 手势-调整亮度的百分比View，must
     */
    private PolyvPlayerLightView blvs_lightView = null;

    /**
     * 手势-调整声音的百分比View,must
     */
    private PolyvPlayerVolumeView blvs_volumeView = null;

    /**
     * 手势-调整进度的View,must
     */
    private PolyvPlayerProgressView blvs_progressView = null;

    /**
     * 加载数据时等待动画的View,must
     */
    private ProgressBar blvs_loadingProgress = null;

    /**
     * 快进到的位置
     */
    private int blvs_fastForwardPos = 0;

    /**
     * 记录播放器播放的状态
     */
    private boolean blvs_isPlay = false;

    /**
     * The value 1 exempts the viewer from the free-preview limit in isOverFlow.
     */
    private int buyFlag;

    /**
     * Preview limit in minutes; checkOverflow turns it into milliseconds, so 2.5 becomes 150000.
     */
    private float overFlowMinutes;
    private String overFlowMsg;
    /**
     * Started in initView with no delay and a one-second period; its task runs on the Timer
     * thread, not the UI thread.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            checkOverflow();
        }
    };
    /**
     * Percent threshold in the 0 to 100 range; the first tick at or above it sends one report to
     * the activity.
     */
    double studycountpercent = 0;

    double studyFinishPercent = 0;

    /**
     * These flags make each threshold report at most once per fragment instance; newInstance
     * resets them to false.
     */
    boolean flag_studycountpercent = false;
    boolean flag_studyFinishPercent = false;
    private MarqueeBean marqueeBeanData;
    private MarqueeView mMarqueeView;
    /**
     * Started 500 ms after the overflow timer, also at a one-second period, so the two checks
     * interleave instead of firing together.
     */
    Timer studyeTime = new Timer();
    TimerTask studyeTimeTask = new TimerTask() {
        @Override
        public void run() {
            flagStudyLength(false, false);
        }
    };
    /**
     * Each map holds "time" in player milliseconds and "cpId". Only the first entry is examined,
     * and it is removed once its question opens, so later entries wait their turn.
     */
    List<Map<String, Long>> popVideoRopicTime = new ArrayList<>();
    /**
     * Each map holds a single key, the check type, mapped to a millisecond position.
     */
    List<Map<String, Long>> popVideoAuthenticationTime = new ArrayList<>();

    /**
     * Scales the given time by 1000 to the player's millisecond positions, so 90 becomes 90000.
     */
    public void addAuthenticationTime(String codeType, Long time){
        Map<String, Long> tMap = new HashMap<>();
        tMap.put(codeType, time*1000);
        popVideoAuthenticationTime.add(tMap);
    }

    /**
     * Copies the builder's values onto a fresh fragment; both threshold flags start false so each
     * threshold can report once.
     */
    private static VideoPolyvFragment newInstance(Builder builder) {
        VideoPolyvFragment polyvFragment = new VideoPolyvFragment();
        polyvFragment.overFlowMinutes = builder.overFlowMinutes;
        polyvFragment.overFlowMsg = builder.overFlowMsg;
        polyvFragment.playingBean = builder.playingBean;
        polyvFragment.buyFlag = builder.buyFlag;
        polyvFragment.studycountpercent = builder.studycountpercent;
        polyvFragment.studyFinishPercent = builder.studyFinishPercent;
        polyvFragment.flag_studycountpercent = false;
        polyvFragment.flag_studyFinishPercent = false;
        polyvFragment.playUUId = builder.playUUId;
        polyvFragment.uVideoId = builder.uvId;
        polyvFragment.resourceId = builder.resourceId;
        return polyvFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builder.build sets these arguments; without them nothing plays.
        Bundle arguments = getArguments();
        if (arguments == null)
            return;
        String vid;
        //点播
        vid = arguments.getString("uvId");
        if (vid != null)
            play(vid);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.yunduo_blvs_video_small2);
        mActivity = (MeetCourseDetailActivity) getActivity();
        initBlvsView();
        getPopVideoRopicTime();
        getPopFaceTime();
        // Starts both once-a-second checks here; the question and face lists are filled just
        // before, though the question list fills later because its request is asynchronous.
        timer.schedule(timerTask, 0, 1 * 1000);
        studyeTime.schedule(studyeTimeTask, 0 + 500, 1 * 1000);
        // The first stored marquee row is kept here and applied only when the video is prepared.
        if (mActivity.getMDaoSession().getMarqueeBeanDao().loadAll() != null && mActivity.getMDaoSession().getMarqueeBeanDao().loadAll().size() != 0) {
            marqueeBeanData = mActivity.getMDaoSession().getMarqueeBeanDao().loadAll().get(0);
        }

    }

    private void getPopFaceTime() {
        // Clearing first keeps repeated calls from stacking duplicate checks.
        popVideoAuthenticationTime.clear();
        YunApplation app = (YunApplation) mActivity.getApplication();
        Long middleTime = app.getFaceMiddleTime();
        // A null middle time leaves the list empty, so no mid-course verification is scheduled.
        if(middleTime != null){
            addAuthenticationTime("课中", middleTime);
        }
    }

    /**
     * Asynchronous request. popVideoRopicTime stays empty until the response arrives, and stays
     * empty if the body has no "cpList", so no question can open before then.
     */
    private void getPopVideoRopicTime() {
        JsonObject params = BasicBean.newInstance(mActivity);
        params.addProperty("token", Setting.getInstance(mActivity).getToken());
        params.addProperty("resourceId", resourceId);
        params.addProperty("userId", Setting.getInstance(mActivity).getUserId());
        mActivity.getMNetManager().getApiData("coursePractice/showCoursePratice", params, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mActivity, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        JsonObject data = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<JsonObject>() {
                        });
                        if (data.has("cpList")) {
                            JsonArray cpList = data.getAsJsonArray("cpList");
                            for (JsonElement cpElement :
                                    cpList) {
                                long cpId = cpElement.getAsJsonObject().get("id").getAsLong();
                                long minutePer = cpElement.getAsJsonObject().get("minutePer").getAsLong();
                                Map<String, Long> tMap = new HashMap<>();
                                // The server's value is multiplied by 1000 to match the player's
                                // millisecond positions; 30 becomes 30000.
                                tMap.put("time", minutePer * 1000);
                                tMap.put("cpId", cpId);
                                popVideoRopicTime.add(tMap);
                                System.out.println("=======获取弹题时间:" + minutePer);
                            }
                        }
                    }
                });
    }

    /**
     * Called from onPause so gesture state and the progress, volume and light overlays do not
     * linger when playback stops.
     */
    private void clearGestureInfo() {
        blvs_videoView.clearGestureInfo();
        blvs_progressView.hide();
        blvs_volumeView.hide();
        blvs_lightView.hide();
    }


    /**
     * 初始化视频界面
     */
    private void initBlvsView() {
        blvs_viewLayout = mContentView.findViewById(R.id.view_layout);
        blvs_videoView = mContentView.findViewById(R.id.polyv_video_view);
        blvs_mediaController = mContentView.findViewById(R.id.polyv_player_media_controller);
        blvs_lightView = mContentView.findViewById(R.id.polyv_player_light_view);
        blvs_volumeView = mContentView.findViewById(R.id.polyv_player_volume_view);
        blvs_progressView = mContentView.findViewById(R.id.polyv_player_progress_view);
        blvs_loadingProgress = mContentView.findViewById(R.id.loading_progress);
        mMarqueeView = mContentView.findViewById(R.id.mMarqueeView);

        // The controller is bound to the layout before it is attached to the video view below.
        blvs_mediaController.initConfig(blvs_viewLayout);

        blvs_videoView.setMediaController(blvs_mediaController);
        blvs_videoView.setPlayerBufferingIndicator(blvs_loadingProgress);

        blvs_videoView.setOpenAd(true);
        blvs_videoView.setOpenTeaser(true);

        blvs_videoView.setOpenQuestion(true);
        blvs_videoView.setOpenSRT(true);
        // Enables the SDK's preload with the value 2 together with auto-continue and gesture
        // detection; gestures are what drive the swipe and click listeners registered below.
        blvs_videoView.setOpenPreload(true, 2);
        blvs_videoView.setAutoContinue(true);
        blvs_videoView.setNeedGestureDetector(true);
        ((PolyvVideoViewListenerEvent) blvs_videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {

            @Override
            public void onPrepared() {
                // Resumes from the lecture's saved study length in seconds, unless the controller
                // reports a bitrate change. The target is capped 3 s before the end: a saved 600
                // on a 500000 ms video becomes 497. It is then floored at 0 for videos shorter
                // than 3 s.
                blvs_mediaController.preparedView();
                int studyLength = 0;
                if (playingBean != null) {
                    studyLength = playingBean.getStudyLength();
                }
                if (playingBean != null && studyLength > 0
                        && !blvs_mediaController.isChangeBit) {
                    if (studyLength >= blvs_videoView.getDuration() / 1000 - 3) {
                        studyLength = blvs_videoView.getDuration() / 1000 - 3;
                    }
                    if (studyLength < 0) {
                        studyLength = 0;
                    }
                    blvs_videoView.seekTo(studyLength * 1000);
                }
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(timerTask, 0, 1 * 1000);
                }
                // The marquee is populated only once a video is prepared and only if initView
                // found a stored row.
                if (marqueeBeanData != null) {
                    MarqueeSetDataUtlis.setMarqueeData(marqueeBeanData, mMarqueeView);
                }
            }

        });

        blvs_videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPlay() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onCompletion() {
            }
        });

        blvs_videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Status values below 60 are shown to the user as an error; others are only
                // logged.
                if (status < 60) {
                    Toast.makeText(context, "状态错误 " + status, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(TAG, String.format("状态正常 %d", status));
                }
            }
        });

        blvs_videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int what) {
                // Shows the SDK's message for the reason code in a dialog; returning true tells
                // the player the error was handled.
                String errorMessage = PolyvErrorMessageUtils.getPlayErrorMessage(what);
                errorMessage = errorMessage + "(error code " + what + ")";
                AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
                dialog.setTitle("错误");
                dialog.setMessage(errorMessage);
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return true;
            }
        });

        blvs_videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            /**
             * @return true 接收处理了
             */
            @Override
            public boolean onError() {
                // Generic failure path with a fixed code 20001; returning true marks it handled.
                String errorMessage = "当前视频无法播放，请向管理员反馈";
                errorMessage = errorMessage + "(error code 20001)";
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        blvs_videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean begin, boolean seek) {
                // A backward swipe also runs the preview-limit check at once instead of waiting
                // for the next timer tick.
                checkOverflow();
                Log.d(TAG, String.format("SwipeLeft %b %b", begin, seek));
                // Zero means no swipe is in progress, so the first callback of a swipe starts from
                // the current position.
                if (blvs_fastForwardPos == 0) {
                    blvs_fastForwardPos = blvs_videoView.getCurrentPosition();
                }
                if (seek) {
                    if (blvs_fastForwardPos < 0) {
                        blvs_fastForwardPos = 0;
                    }
                    blvs_videoView.seekTo(blvs_fastForwardPos);
                    // 播放完之后 快进状态能自动播放
                    if (blvs_videoView.isCompletedState()) {
                        blvs_videoView.start();
                    }
                    blvs_fastForwardPos = 0;
                } else {
                    // Each intermediate callback steps back 10 s. From 25000 it goes to 15000,
                    // then 5000, then -5000, which becomes -1. This keeps 0 reserved for "no
                    // swipe", and the final seek clamps -1 back to 0.
                    blvs_fastForwardPos -= 10000;
                    if (blvs_fastForwardPos <= 0) {
                        blvs_fastForwardPos = -1;
                    }
                }
                blvs_progressView.setVisibility(View.VISIBLE);
                blvs_progressView.setViewProgressValue(blvs_fastForwardPos, blvs_videoView.getDuration(), seek, false);
            }
        });

        blvs_videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean begin, boolean seek) {
                Log.d(TAG, String.format("SwipeRight %b %b", begin, seek));
                // Same zero-means-new-swipe rule as the left swipe.
                if (blvs_fastForwardPos == 0) {
                    blvs_fastForwardPos = blvs_videoView.getCurrentPosition();
                }
                if (seek) {
                    if (blvs_fastForwardPos > blvs_videoView.getDuration()) {
                        blvs_fastForwardPos = blvs_videoView.getDuration();
                    }
                    blvs_videoView.seekTo(blvs_fastForwardPos);
                    // 播放完之后 快进状态能自动播放
                    if (blvs_videoView.isCompletedState()) {
                        blvs_videoView.start();
                    }
                    blvs_fastForwardPos = 0;
                } else {
                    // Each intermediate callback steps forward 10 s, capped at the duration.
                    blvs_fastForwardPos += 10000;
                    if (blvs_fastForwardPos > blvs_videoView.getDuration()) {
                        blvs_fastForwardPos = blvs_videoView.getDuration();
                    }
                }
                System.out.println("==快进到：" + blvs_fastForwardPos);
                blvs_progressView.setVisibility(View.VISIBLE);
                blvs_progressView.setViewProgressValue(blvs_fastForwardPos, blvs_videoView.getDuration(), seek, true);
            }
        });

        ((PolyvVideoViewListenerEvent) blvs_videoView).setOnSeekCompleteListener(new IPolyvOnSeekCompleteListener2() {
            @Override
            public void onSeekComplete() {
                // Enforces no-skip-ahead. Unless the lecture has a first-finish date, a seek past
                // the furthest position stored by flagStudyLength jumps back to 3 s before it. For
                // example, stored 120000 and a seek to 200000 lands at 117000. A stored 0 disables
                // the check.
                int realDuration = blvs_videoView.getCurrentPosition();
                System.out.println("==拖拽进度条1：" + realDuration);
                /**对已经学完的不要做进度学习时间限制*/
                // Without its lecture (a fragment the system made again) the limit applies.
                if (playingBean != null && playingBean.getFirstFinishDate() != null && !"".equals(playingBean.getFirstFinishDate())) {
                    System.out.println("==已经学完");
                } else {
                    long studioLength = Setting.getInstance(YunApplation.context).getMyVideoPolyvStudioLength();
                    if (realDuration > studioLength && studioLength > 0) {
                        System.out.println("==拖拽进度条3：" + studioLength);
                        blvs_videoView.seekTo(studioLength - 3000);
                    }
                }
                // A seek at or past the pending question's time lands 3 s before it. Normal
                // playback then crosses the 2-second window in flagStudyLength: popTime 60000 puts
                // a seek to 90000 at 57000, and the question opens between 58000 and 60000.
                if (popVideoRopicTime.size() > 0) {
                    long popTime = popVideoRopicTime.get(0).get("time");
                    if (realDuration >= popTime) {
                        System.out.println("==拖拽进度条2：" + popTime);
                        blvs_videoView.seekTo(popTime - 3000);
                    }
                }

            }
        });


        blvs_videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean begin, boolean onClick) {
                // Taps are ignored until the player is in a playback state.
                if (!blvs_videoView.isInPlaybackState() || blvs_mediaController == null) {
                    return;
                }
                if (blvs_mediaController.isShowing()) {
                    blvs_mediaController.hide();
                    // In landscape, hiding the controller also hides the status bar and showing it
                    // restores the bars; portrait leaves the bars alone.
                    if (!isPortrait()) {
                        //设置沉浸式
                        ImmersionBar.with(getActivity()).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
                    }
                } else {
                    blvs_mediaController.show();
                    if (!isPortrait()) {
                        ImmersionBar.with(getActivity()).hideBar(BarHide.FLAG_SHOW_BAR).init();
                    }
                }
            }
        });
        if (mActivity instanceof MeetCourseDetailActivity) {
            // A finger lift anywhere on the activity's scrollable layout hides the seek progress
            // overlay; returning false leaves the touch to the layout's own handling.
            mActivity.getScrollableLayout().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //手指抬起
                        if (blvs_progressView.getVisibility() == View.VISIBLE) {
                            blvs_progressView.setVisibility(View.INVISIBLE);
                        }
                    }
                    return false;
                }
            });
        }

    }

    /**
     * 拖拽进度条2
     * 上次学习到的任务位置，不允许拖动到它之后
     */
    private long getLangStudyTime() {
        /**已经学完*/
        if (playingBean.getFirstFinishDate() != null && !"".equals(playingBean.getFirstFinishDate())) {
            System.out.println("==已经学完");
        }
        // Fetches the single stored progress row with the greatest StudyLength for this user, play
        // id and lecture, via descending order and limit 1.
        List<SubmitStudyProgressBean> list = mActivity.getMDaoSession().getSubmitStudyProgressBeanDao().queryBuilder().where(SubmitStudyProgressBeanDao.Properties.UserId.eq(Setting.getInstance(mActivity).getUserId()),
                SubmitStudyProgressBeanDao.Properties.PalyUUID.eq(playUUId),
                SubmitStudyProgressBeanDao.Properties.LectureId.eq(playingBean.getId()))
                .orderDesc(SubmitStudyProgressBeanDao.Properties.StudyLength).limit(1).list();
        if (CheckUtil.isNotEmpty(list)) {
            SubmitStudyProgressBean submitStudyProgressBean = list.get(0);
            System.out.println("==查询最后学习的时间：" + submitStudyProgressBean.getStudyLength());
            long studyLength = submitStudyProgressBean.getStudyLength();
            int realDuration = blvs_videoView.getCurrentPosition();
            // If the player is at or past that stored length it seeks back to it; the method's
            // return value carries no position.
            if (realDuration >= studyLength) {
                System.out.println("==拖拽进度条3：" + studyLength);
                blvs_videoView.seekTo(studyLength);
            }
        }
        return 0;
    }

    private void play(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // Releases any current video before loading the new id, so listeners and state from a
        // previous video do not carry over.
        blvs_videoView.release();
        blvs_mediaController.hide();

        blvs_loadingProgress.setVisibility(View.GONE);
        blvs_viewLayout.setVisibility(View.VISIBLE);
        // Loads the id at the automatic bitrate.
        blvs_videoView.setVid(videoId, PolyvBitRate.ziDong.getNum(), false);
        ((PolyvVideoViewListenerEvent) blvs_videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                // Completion forces a report at the full duration, bypassing the percent
                // thresholds.
                flagStudyLength(true, true);
            }
        });
    }

    /**
     * Read by both timer tasks; checkOverflow calls it from the Timer thread.
     */
    public long getCurrentPosition() {
        return blvs_mediaController.getCurrentPosition();
    }

    public long getDuration() {
        return blvs_mediaController.getDuration();
    }

    public void stopPlayback() {
        blvs_mediaController.stopPlayback();
    }

    @Override
    public void onPause() {
        // Clears gestures and pauses, then forces a progress report with the current position, so
        // leaving the screen always records where the viewer stopped.
        clearGestureInfo();
        blvs_mediaController.pause();
        super.onPause();
        flagStudyLength(true, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers and their tasks are cancelled and nulled here, so no check runs after
        // destruction; the swallowed exceptions keep teardown going.
        blvs_videoView.destroy();
        try {
            if (CheckUtil.isNotEmpty(timerTask)) {
                timerTask.cancel();
                timerTask = null;
            }
            if (CheckUtil.isNotEmpty(timer)) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
        }
        try {
            if (studyeTimeTask != null) {
                studyeTimeTask.cancel();
                studyeTimeTask = null;
            }
            if (studyeTime != null) {
                studyeTime.cancel();
                studyeTime = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Remembers whether the player was playing when stopped, so onResume restarts playback
        // only in that case.
        blvs_isPlay = blvs_videoView.onActivityStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (blvs_isPlay) {
            blvs_videoView.onActivityResume();
        }
        blvs_mediaController.resume();
        if (getView() == null) {
            return;
        }
        // The back-key listener is attached on each resume, once the view exists.
        back();
    }


    /**
     * 源于外部的物理返回按钮
     */
    private void back() {
        // The view must be focusable and focused to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // In landscape, releasing Back switches to portrait and consumes the key; in
                // portrait it falls through to normal back handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && !isPortrait()) {
                    blvs_mediaController.changeToPortrait();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 检测是否是竖屏
     */
    private boolean isPortrait() {
        // Any orientation other than landscape, including an undefined one, counts as portrait.
        return YunApplation.context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 标记学习进度
     */
    private void flagStudyLength(boolean forceFlag, boolean isPlayCompleted) {

        // Posted to the UI thread because the study timer calls this from its Timer thread and the
        // work touches the player and dialogs.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long currentPosition = getCurrentPosition();
                long duration = getDuration();
                // On completion the position is taken as the full duration, so the percent is 100.
                if (isPlayCompleted) {
                    currentPosition = duration;
                }
                // Nothing happens while position or duration is 0, for example before the video is
                // prepared.
                if (currentPosition > 0 && duration > 0) {
                    if (currentPosition > duration) {
                        currentPosition = duration;
                    }
                    // Percent of the video watched: 45000 of 180000 ms gives 25.
                    double percent = ((double) currentPosition * 100) / duration;
                    if (percent > 100) {
                        percent = 100;
                    }
                    // Forced calls report every time. Otherwise each threshold reports once, and a
                    // tick that crosses both sends two reports. A threshold of 0 fires at the
                    // first positive position.
                    if (forceFlag) {
                        mActivity.flagStudyLength(currentPosition, duration, playingBean, playUUId);
                    } else {
                        if (!flag_studycountpercent && percent >= studycountpercent) {
                            flag_studycountpercent = true;
                            mActivity.flagStudyLength(currentPosition, duration, playingBean, playUUId);
                        }
                        if (!flag_studyFinishPercent && percent >= studyFinishPercent) {
                            flag_studyFinishPercent = true;
                            mActivity.flagStudyLength(currentPosition, duration, playingBean, playUUId);
                        }
                    }
                    //记录视频当前播放的时间，不允许学习中拖拽播放时间
                    if (Setting.getInstance(YunApplation.context).getMyVideoPolyvStudioLength() < currentPosition) {
                        Setting.getInstance(YunApplation.context).setMyVideoPolyvStudioLength(currentPosition);
                    }
                    if (popVideoRopicTime.size() > 0) {
                        long popTime = popVideoRopicTime.get(0).get("time");
                        // Fires within 2 s before the question time: popTime 60000 opens it
                        // between 58000 and 60000. The one-second ticks land inside that window,
                        // and removing the entry first keeps it from firing twice.
                        if (currentPosition >= popTime - 2000 && currentPosition <= popTime) {
                            long cpId = popVideoRopicTime.get(0).get("cpId");
                            popVideoRopicTime.remove(0);
                            // Playback pauses before the question screen opens with the resource
                            // and question ids.
                            blvs_videoView.pause();
                            System.out.println("==============cpId:" + cpId);
                            Intent intent = new Intent(mActivity, VideoTopicActivity.class);
                            intent.putExtra("resourceId",resourceId);
                            intent.putExtra("cpId",cpId);
                            mActivity.startActivity(intent);
                        }
                    }
                    if (popVideoAuthenticationTime.size() > 0) {
                        Map<String, Long> tMap = popVideoAuthenticationTime.get(0);
                        for (String codeType:tMap.keySet()) {
                            Long popTime = tMap.get(codeType);
                            // Uses the same 2-second window. Clearing the whole list makes the
                            // verification prompt at most once; playback is then paused and
                            // stopped through the activity before the dialog.
                            if (currentPosition >= popTime - 2000 && currentPosition <= popTime) {
                                YunApplation app = (YunApplation) mActivity.getApplication();
                                app.setFaceBeforeOrMiddle("课中");
                                popVideoAuthenticationTime.clear();
                                blvs_videoView.pause();
                                blvs_isPlay = false;
                                mActivity.stopPlay();
                                System.out.println("==============codeType:" + codeType);
                                AlertDialog dialog = new AlertDialog.Builder(mActivity)
                                        .setTitle("提示")
                                        .setMessage(R.string.course_face_verify_kz)
                                        .setPositiveButton("开始认证", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                YunApplation app = (YunApplation) mActivity.getApplication();
                                                // A middle type of "image" takes the photo path; any
                                                // other value takes the token path.
                                                if ("image".equals(app.getFaceMiddleType())) {
                                                    mActivity.takePhoto();
                                                } else {
                                                    mActivity.getBaiduToekn();
                                                }
                                                dialog.dismiss();
                                            }
                                        }).create();
                                dialog.show();
                            }
                        }
                    }

                }
            }
        });

    }

    /**
     * 判断是否超时
     */
    private void checkOverflow() {
        // Runs every second on the Timer thread and on backward swipes. Past the limit it shows
        // the custom or default message, seeks back to the limit and pauses. A 2.5-minute limit
        // holds playback at 150000 ms.
        if (isOverFlow()) {
            long currentPosition = getCurrentPosition();
            final long maxLength = (long) (overFlowMinutes * 60 * 1000);
            if (maxLength < currentPosition) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showStringToast(YunApplation.context, CheckUtil.isEmpty(overFlowMsg) ? getString(R.string.over_flow_info) : overFlowMsg);
                        blvs_videoView.seekTo(maxLength);
                        blvs_videoView.pause();
                    }
                });
            }
        }
    }

    private boolean isOverFlow() {
        // The limit applies only when a lecture is present, its free flag is 2, the minutes are
        // positive and buyFlag is not 1.
        return playingBean != null && playingBean.getFreeFlag() == 2
                && overFlowMinutes > 0
                && buyFlag != 1;
    }

    @Override
    protected void setListener() {

    }

    /**
     * Only the video id and resource id are required. Unset values stay 0 or null, so the preview
     * limit is off and both thresholds report at the first positive position.
     */
    public static class Builder {

        private YunduoLecture playingBean;
        private float overFlowMinutes;
        private String overFlowMsg;
        private int buyFlag;
        double studycountpercent = 0;
        double studyFinishPercent = 0;
        long playUUId;
        private String uvId;
        long resourceId;

        public Builder(String uvId, long resourceId) {
            this.uvId = uvId;
            this.resourceId = resourceId;
        }

        public Builder playingBean(YunduoLecture playingBean) {
            this.playingBean = playingBean;
            return this;
        }

        public Builder overFlowInfo(float overFlowMinutes, String overFlowMsg, int buyFlag) {
            this.overFlowMinutes = overFlowMinutes;
            this.overFlowMsg = overFlowMsg;
            this.buyFlag = buyFlag;
            return this;
        }

        public Builder studyInfo(double studycountpercent, double studyFinishPercent, long playUUId) {
            this.studycountpercent = studycountpercent;
            this.studyFinishPercent = studyFinishPercent;
            this.playUUId = playUUId;
            return this;
        }

        /**
         * Only the video id is stored in the arguments; every other value travels through
         * newInstance as plain fields.
         */
        public VideoPolyvFragment build() {
            VideoPolyvFragment polyvFragment = newInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("uvId", uvId);
            polyvFragment.setArguments(bundle);
            return polyvFragment;
        }
    }


    @Override
    public void onFirstUserVisible(boolean isFirst) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the marquee roll when the view goes away; the player and timers are torn down in
        // onDestroy.
        mMarqueeView.stopRoll();
    }
}
