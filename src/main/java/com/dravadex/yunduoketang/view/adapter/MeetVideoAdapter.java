/*
 * Binds a two-level expandable list of course chapters and their lectures for a course detail
 * screen, and decides what happens when a lecture is tapped. The constructor maps item type 0 to a
 * chapter header layout and type 1 to a lecture row layout, and convert fills each row and
 * attaches its click listener. A lecture tap runs purchase, login and date-window checks against
 * the activity's course detail. Then checkLiveUserInfo may fetch the user's profile before asking
 * the activity to play the lecture. The separate chapter list videoList backs getUnFinishVideo and
 * the lookup of a lecture's chapter by getParentPosition.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.ChineseNumToArabicNumUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.activity.UserInfoReplenishActivity;
import com.dravadex.yunduoketang.view.typeEnum.VideoFileTypeEnum;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MeetVideoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Row types. convert casts a type 0 item to VideoCourseBean and a type 1 item to
     * YunduoLecture, so entities must report these values to match their class.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LECTURE = 1;
    /**
     * Chapters with their lectures, kept apart from the flat adapter data passed to super.
     * getUnFinishVideo scans it and lecture taps index it by getParentPosition, so its order must
     * match those parent positions.
     */
    List<VideoCourseBean> videoList;
    private MeetCourseDetailBaseActivity activity;
    /**
     * Arrow icons for the chapter header: show (up) when expanded, hide (down) when collapsed.
     * Both are built once in the constructor and reused for every header.
     */
    private Drawable show, hide;
    /**
     * Shared minute-precision format used to parse and print lecture start and end dates. Parsing
     * reads only the leading yyyy-MM-dd HH:mm part, so trailing seconds in the text are ignored.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * When true, modifyChapterName drops everything up to the first full-width colon; when false
     * it rebuilds the numbered chapter prefix.
     */
    private boolean isNeedHideChapterName;//是否需要隐藏章节名字
    YunduoLecture playLecture;

    /**
     * reqData is the flat list the base adapter renders, while datas is the chapter list used for
     * lookups and is stored as given.
     */
    public MeetVideoAdapter(MeetCourseDetailBaseActivity activity, List<MultiItemEntity> reqData, List<VideoCourseBean> datas, boolean isNeedHideChapterName) {
        super(reqData);
        addItemType(TYPE_LEVEL_0, R.layout.item_video_expandable_lv0);
        addItemType(TYPE_LECTURE, R.layout.item_video_expandable_lv1);
        this.activity = activity;
        this.videoList = datas;
        show = activity.getResources().getDrawable(R.mipmap.xigrig_up);
        hide = activity.getResources().getDrawable(R.mipmap.xigrig_down);
        show.setBounds(0, 0, show.getMinimumWidth(), show.getMinimumHeight()); //这里一定要加上，不然不显示图标
        hide.setBounds(0, 0, hide.getMinimumWidth(), hide.getMinimumHeight());
        this.isNeedHideChapterName = isNeedHideChapterName;
    }

    /**
     * Picks the lecture to resume. It scans chapters in order and returns {chapter, lecture} for
     * the first lecture whose study status is not 3, the status convert labels as finished. If
     * every lecture is finished, it falls back to the first lecture of the first chapter. It
     * returns null when CheckUtil reports the list empty. Callers must cast the two array
     * elements.
     */
    public Object[] getUnFinishVideo() {

        if (CheckUtil.isEmpty(videoList)) {
            return null;
        }
        /*返回第一条没有上完的小节*/
        for (int i = 0; i < videoList.size(); i++) {
            for (int j = 0; j < videoList.get(i).getLectures().size(); j++) {
                if (videoList.get(i).getLectures().get(j).getStudyStatus() != 3) {
                    return new Object[]{videoList.get(i), videoList.get(i).getLectures().get(j)};
                }

            }
        }

        /*全部学习完*/
        if (CheckUtil.isNotEmpty(videoList)) {
            VideoCourseBean videoCourseBean = videoList.get(0);
            return new Object[]{videoCourseBean, videoCourseBean.getLectures().get(0)};
        }

        /*没有视频*/
        return null;
    }

    /**
     * Like the no-argument version, but it only returns the lecture whose id equals lecureId and
     * which is not yet finished. If that lecture is finished or absent, it falls back to the first
     * lecture of the first chapter, not to the first unfinished one. For example, id 42 with
     * status 3 yields chapter 0, lecture 0.
     */
    public Object[] getUnFinishVideo(long lecureId) {

        if (CheckUtil.isEmpty(videoList)) {
            return null;
        }
        /*返回第一条没有上完的小节*/
        for (int i = 0; i < videoList.size(); i++) {
            for (int j = 0; j < videoList.get(i).getLectures().size(); j++) {
               /*没有学完，并且ID存在*/
                if (videoList.get(i).getLectures().get(j).getStudyStatus() != 3
                        && lecureId==videoList.get(i).getLectures().get(j).getId()) {
                    return new Object[]{videoList.get(i), videoList.get(i).getLectures().get(j)};
                }

            }
        }
        /*全部学习完*/
        if (CheckUtil.isNotEmpty(videoList)) {
            VideoCourseBean videoCourseBean = videoList.get(0);
            return new Object[]{videoCourseBean, videoCourseBean.getLectures().get(0)};
        }
        /*没有视频*/
        return null;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        // The view type chosen by the multi-item base adapter decides which cast is done below.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case TYPE_LEVEL_0:
                final TextView item_id = holder.getView(R.id.item_id);
                final TextView item_course_type_name = holder.getView(R.id.item_course_type_name);
                final VideoCourseBean sb = (VideoCourseBean) item;

                TextViewUtils.setText(item_course_type_name, modifyChapterName(sb.getChapterName()));
                // A chapter with sub items shows the up or down arrow according to its expanded
                // state; a chapter without sub items always shows the down arrow when bound.
                item_course_type_name.setCompoundDrawables(null, null, sb.hasSubItem() ? (sb.isExpanded() ? show : hide) : hide, null);

                View view_expanded_btn = holder.getView(R.id.li_all);

                view_expanded_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            if (sb.hasSubItem()) {

                                // The holder's position is read at click time instead of being
                                // captured at bind, because expanding or collapsing earlier
                                // chapters shifts positions.
                                int pos = holder.getAdapterPosition();
                                if (sb.isExpanded()) {
                                    collapse(pos, true);
                                } else {
                                    expand(pos, true);
                                }

                            } else {
                                // A chapter without lectures has nothing to expand, so only its
                                // flag and the arrow on this view are flipped.
                                sb.setExpanded(!sb.isExpanded());
                                Drawable drawable = sb.isExpanded() ? show : hide;

                                item_course_type_name.setCompoundDrawables(null, null, drawable, null);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                break;
            case TYPE_LECTURE:
                final TextView tv_name = holder.getView(R.id.tv_name);
                final TextView tv_percent = holder.getView(R.id.tv_percent);
                final ImageView img_video_type = holder.getView(R.id.img_video_type);
                final TextView detail_live_item_time = holder.getView(R.id.detail_live_item_time);
                final TextView detail_live_item_valid_time = holder.getView(R.id.detail_live_item_valid_time);
                final TextView tv_price = holder.getView(R.id.tv_price);
                final YunduoLecture lecture = (YunduoLecture) item;

                // Stays 0 for a file type not listed in the switch, in which case the row shows no
                // type icon.
                int drawableResId = 0;
                VideoFileTypeEnum videoFileTypeEnum = VideoFileTypeEnum.getTypeEnumByName(lecture.getFileType());
                switch (videoFileTypeEnum) {
                    case FILE_TYPE_VIDEO:
                        drawableResId = R.mipmap.video_icon;
                        break;
                    case FILE_TYPE_FLASH:
                        drawableResId = R.mipmap.flash_icon;
                        break;
                    case FILE_TYPE_AUDIO:
                        drawableResId = R.mipmap.music_icon;
                        break;
                    case FILE_TYPE_PPT:
                        drawableResId = R.mipmap.pdf_icon;
                        break;
                    case FILE_TYPE_DOC:
                        drawableResId = R.mipmap.file_icon;
                        break;
                    case FILE_TYPE_TEST:
                        drawableResId = R.mipmap.test_icon;
                        break;
                }
                img_video_type.setImageResource(drawableResId);
                // Progress labels appear only when the course is bought (buyFlag 1); otherwise the
                // percent view is removed from layout.
                Integer buyFlag = activity.getmCourseDetail().getBuyFlag();
                if (buyFlag == 1) {
                    String st = "未学习";
                    // A playing lecture shows 播放中 whatever its status. Otherwise status 1, 2 and 3
                    // map to not studied, studied and finished, and any other value keeps 未学习.
                    if (lecture.isPlaying()) {
                        st = "播放中";
                    } else {
                        switch (lecture.getStudyStatus()) {
                            case 1:
                                st = "未学习";

                                break;
                            case 2:
                                st = "已学习";
                                /*视频显示百分比*/
                                if ("video".equalsIgnoreCase(lecture.getFileType())) {
                                    // For videos, status 2 adds the watched percent, capped at
                                    // 100. For example, "57.5" gives 已学习57.5% and "130" gives
                                    // 已学习100.0%. Unparsable text keeps 0 and gives 已学习0.0%.
                                    String videoLeanPercent = lecture.getVideoLeanPercent();
                                    float percent = 0;
                                    try {
                                        float p = Float.parseFloat(videoLeanPercent);


                                        percent = p > 100 ? 100 : p;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    st = "已学习" + percent + "%";
                                }


                                break;
                            case 3:
                                st = "已学完";
                                break;
                        }
                    }
                    tv_percent.setVisibility(View.VISIBLE);
                    TextViewUtils.setText(tv_percent, st);
                } else {
                    tv_percent.setVisibility(View.GONE);
                }

                // freeFlag 1 marks a free lecture in blue. Flag 2 marks a trial lecture in red,
                // made INVISIBLE once the course is bought so it keeps its space. Other values
                // remove the label.
                switch (lecture.getFreeFlag()) {
                    case 1:
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText("免费");
                        tv_price.setTextColor(activity.getResources().getColor(R.color.blue));
                        break;
                    case 2:
                        tv_price.setVisibility(buyFlag == 1 ? View.INVISIBLE : View.VISIBLE);
                        tv_price.setText("试听");
                        tv_price.setTextColor(activity.getResources().getColor(R.color.red));
                        break;
                    default:
                        tv_price.setVisibility(View.GONE);
                        break;

                }
                // The title is 第, then the sort number converted by arabicNumToChineseNum, then
                // 节：, then the lecture name. The playing lecture is drawn in blue, others in
                // black.
                String title = "第" + ChineseNumToArabicNumUtil.arabicNumToChineseNum(lecture.getSort()) + "节：";
                tv_name.setText(title + lecture.getLectureName());
                if (lecture.isPlaying()) {
                    tv_name.setTextColor(activity.getResources().getColor(R.color.blue));
                } else {
                    tv_name.setTextColor(activity.getResources().getColor(R.color.black));
                }
                //视频才显示时间
                if ("video".equalsIgnoreCase(lecture.getFileType())) {
                    /*立即播放时间*/
                    if (lecture.getFirstFinishDate() != null && !"".equals(lecture.getFirstFinishDate())) {
                        detail_live_item_time.setVisibility(View.VISIBLE);
                        String beginTime = lecture.getFirstFinishDate();
                        // Text from the first dot on is cut off, such as a trailing fraction of
                        // seconds. A dot at index 0 is left in place, since only indexOf > 0
                        // trims.
                        if (beginTime.indexOf(".") > 0) {
                            beginTime = beginTime.substring(0, beginTime.indexOf("."));
                        }

                        detail_live_item_time.setText(beginTime);
                    } else {
                        detail_live_item_time.setVisibility(View.GONE);
                    }

                    // Built up as 有效期: + start + 至 + end. " - " is shown in place of a missing
                    // start and "至 - " in place of a missing end, so a lecture with neither date
                    // reads 有效期: - 至 - .
                    String validTime = "有效期:";
                    /*开始时间未判定为不合理时，结束时间合理才显示灰色*/
                    boolean starResult = true;
                    // One captured instant is reused for both the start and the end check, so they
                    // compare against the same time.
                    Date nowTime = new Date();
                    if (lecture.getStartDate() != null && !"".equals(lecture.getStartDate())) {
                        detail_live_item_valid_time.setVisibility(View.VISIBLE);
                        String startTime = lecture.getStartDate();

                        if (startTime.indexOf(".") > 0) {
                            startTime = startTime.substring(0, startTime.indexOf("."));
                        }
                        try {
                            Date date = sdf.parse(startTime);
                            /*当前时间早于开始时间*/
                            if (nowTime.getTime() < date.getTime()) {

                                // The window has not started yet. The text turns red, and
                                // starResult keeps the end check from turning it back to gray.
                                starResult = false;
                                /*开始时间不合理*/
                                detail_live_item_valid_time.setTextColor(activity.getResources().getColor(R.color.red));
                            } else {
                                detail_live_item_valid_time.setTextColor(activity.getResources().getColor(R.color.gray_four));
                            }
                            validTime = validTime + sdf.format(date);
                        } catch (Exception e) {

                        }
                    } else {
                        validTime = validTime + " - ";
                    }
                    if (lecture.getEndDate() != null && !"".equals(lecture.getEndDate())) {
                        detail_live_item_valid_time.setVisibility(View.VISIBLE);
                        String endTime = lecture.getEndDate();
                        if (endTime.indexOf(".") > 0) {
                            endTime = endTime.substring(0, endTime.indexOf("."));
                        }
                        try {
                            Date date = sdf.parse(endTime);
                            /*如果当前时间大于结束时间*/
                            if (nowTime.getTime() > date.getTime()) {
                                /*结束时间不合理*/
                                detail_live_item_valid_time.setTextColor(activity.getResources().getColor(R.color.red));
                            } else {
                                // When the end is still ahead, gray is applied only if the start
                                // check did not already mark red, so a window that has not started
                                // stays red.
                                if (starResult) {
                                    detail_live_item_valid_time.setTextColor(activity.getResources().getColor(R.color.gray_four));

                                }

                            }
                            validTime = validTime + "至" + sdf.format(date);
                        } catch (Exception e) {

                        }

                    } else {
                        validTime = validTime + "至 - ";
                    }

                    detail_live_item_valid_time.setText(validTime);
                } else {
                    detail_live_item_time.setVisibility(View.GONE);
                    detail_live_item_valid_time.setVisibility(View.GONE);
                }
                View view_footer = holder.getView(R.id.view_footer_space);

                // The bottom spacer follows each lecture's isShowBottomLine flag.
                view_footer.setVisibility(lecture.isShowBottomLine() ? View.VISIBLE : View.GONE);
                View view = holder.getView(R.id.li_all);

                // Lecture tap. It gates playback by purchase and login first, then by the course
                // study window and the lecture's own window, and only then hands off to
                // checkLiveUserInfo.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            /*课程学习期判定结果，非0表示不在学习期内*/
                            int resultStudy = 0;

                            /*小节有效期判定结果，非0表示不在有效期内*/
                            int resultVideoValid = 0;
                            Date nowTime = new Date();

                            System.out.println("==小节点击事件");
                            // Bought courses skip the free, trial and login gate but still go
                            // through the date checks below.
                            CourseBean courseBean = activity.getmCourseDetail();

                            /*已经购买成功，可以直接播放*/
                            if (courseBean.getBuyFlag() == 1) {

                            } else {
                                // For an unbought course, free (1) and trial (2) lectures need
                                // login only when the course's matching auth setting is
                                // LAND_USERS, compared case-insensitively. A userId of -1 counts
                                // as logged out. Any other flag stops here, sending logged-out
                                // users to login and telling others to enroll.
                                int freeFlag = lecture.getFreeFlag();
                                /*免费小节，判定是否登陆*/
                                if (freeFlag == 1) {
                                    if (courseBean.getUser_see_auth().equalsIgnoreCase("LAND_USERS")
                                            && Setting.getInstance(activity).getUserId() == -1) {

                                        /*登陆页面*/
                                        ModeController.startLogin(activity);
                                        return;
                                    }
                                } else if (freeFlag == 2) {
                      /*试听小节，判定是否登陆*/
                                    if (courseBean.getTest_listen_auth().equalsIgnoreCase("LAND_USERS")
                                            && Setting.getInstance(activity).getUserId() == -1) {
                                        ModeController.startLogin(activity);
                                        return;
                                    }

                                } else {
                                    if (Setting.getInstance(activity).getUserId() == -1) {
                                        ModeController.startLogin(activity);
                                    } else {
                                        ToastUtil.showStringToast(activity, "请报名后观看");
                                    }
                                    return;
                                }

                            }

                            /*学习状态判定*/
                            String studyTimeStart = courseBean.getStudyTimeStart();
                            // resultStudy codes: 1 means before the start with no end set, and 2
                            // means after the end with no start set. With both set, 3 means at or
                            // before the start and 4 means after the end, and 4 overwrites 3. Only
                            // zero versus non-zero matters below.
                            String studyTimeEnd = courseBean.getStudyTimeEnd();
                            /*有效期判定*/
                            if (studyTimeStart != null && !"".equals(studyTimeStart) && (studyTimeEnd == null || "".equals(studyTimeEnd))) {
                                Date date = TimeUtils.string2Date(studyTimeStart);
                                if (nowTime.getTime() < date.getTime()) {
                                    resultStudy = 1;

                                }
                            } else if ((studyTimeStart == null || "".equals(studyTimeStart)) && studyTimeEnd != null && !"".equals(studyTimeEnd)) {
                                Date date = TimeUtils.string2Date(studyTimeEnd);
                                if (nowTime.getTime() > date.getTime()) {
                                    resultStudy = 2;
                                }
                            } else if (studyTimeStart != null && studyTimeEnd != null && !"".equals(studyTimeStart) && !"".equals(studyTimeEnd)) {
                                Date dateEnd = TimeUtils.string2Date(studyTimeEnd);
                                Date dateStart = TimeUtils.string2Date(studyTimeStart);

                                if (nowTime.getTime() <= dateStart.getTime()) {
                                    resultStudy = 3;
                                }
                                if (nowTime.getTime() > dateEnd.getTime()) {
                                    resultStudy = 4;
                                }


                            }
                            /*小节有无开始时间*/
                            if (lecture.getStartDate() != null && !"".equals(lecture.getStartDate())) {
                                System.out.println("==小节开始时间：" + lecture.getStartDate());
                                // The lecture window is parsed with the shared sdf.
                                // resultVideoValid 1 means not started and 2 means expired, and
                                // the later check wins when both apply.
                                Date date = sdf.parse(lecture.getStartDate());
                                if (nowTime.getTime() < date.getTime()) {
                                    resultVideoValid = 1;
                                }
                            }
                            if (lecture.getEndDate() != null && !"".equals(lecture.getEndDate())) {
                                System.out.println("==小节结束时间：" + lecture.getEndDate());
                                Date date = sdf.parse(lecture.getEndDate());

                                if (nowTime.getTime() > date.getTime()) {
                                    resultVideoValid = 2;
                                }
                            }

                            // If either window fails, the user sees 不在学习有效期内 (outside the valid
                            // study period), and the handler stops before checkLiveUserInfo.
                            if (resultStudy != 0 || resultVideoValid != 0) {
                                ToastUtil.showStringToast(activity, "不在学习有效期内");
                                return;
                            }

                        } catch (Exception e) {

                        }
                        checkLiveUserInfo(lecture);
                    }
                });
                break;
        }

    }

    /**
     * Final step before playback. When the course sets isCheckUserInfoFlag, it fetches the current
     * user with token and userId and no cache. A flag 0 reply with a complete profile plays the
     * lecture, and an incomplete one opens UserInfoReplenishActivity for a result. Any other flag
     * does nothing. Without isCheckUserInfoFlag it plays at once.
     */
    public void checkLiveUserInfo(final YunduoLecture lecture) {
        boolean checkUserInfoFlag = activity.getmCourseDetail().isCheckUserInfoFlag();
        System.out.println("==============课程搜索补全身份：" + checkUserInfoFlag);
        if (checkUserInfoFlag) {
            JsonObject jsonObject = BasicBean.newInstance(activity);
            jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());

            activity.getMNetManager().getApiData("user/getCurrentUser", jsonObject, CacheMode.NO_CACHE)
                    .subscribe(new BaseSubscriber<Response<String>>() {
                        @Override
                        protected void onHandleSuccess(Response<String> t) {
                            YunduoApiResult<UserInfoBean> result = JsonUtil.json2Bean(t.body(),
                                    new TypeToken<YunduoApiResult<UserInfoBean>>() {
                                    });
                            if (result.getFlag() == 0) {
                                System.out.println("---------");
                                System.out.println("getName:" + result.getData().getName());
                                System.out.println("getIdentityId:" + result.getData().getIdentityId());
                                System.out.println("getGroupOneId:" + result.getData().getGroupOneId());
                                System.out.println("getGroupTwoId:" + result.getData().getGroupId());
                                System.out.println("---------");

                       /* Major多选专业名称
                        EducationCode学历名称
                        EmploymentYears年限
                        IdentityId角色id
                        Name姓名
                        GroupOneId单位id
                        GroupId部门id*/
                                if (isNotNullString(result.getData().getMajor())
                                        && isNotNullString(result.getData().getEducationCode())
                                        && result.getData().getEmploymentYears() > 0
                                        && isNotNullString(result.getData().getIdentityId())
                                        && isNotNullString(result.getData().getName())
                                        && isNotNullString(result.getData().getGroupOneId())
                                        && isNotNullString("" + result.getData().getGroupId())
                                        && !"0".equals(result.getData().getGroupOneId())


                                        ) {
                                    // Reached only when major, education code, identity id, name
                                    // and unit id are non-empty, employment years is positive, and
                                    // the unit id is not "0". The group id is turned into a string
                                    // before its check.
                                    System.out.println("信息全");


                                    System.out.println("===============播放");
                                    // parentPosition indexes videoList, not the adapter's flat
                                    // list, so it must be the chapter's place in that list.
                                    int parentPosition = lecture.getParentPosition();
                                    VideoCourseBean videoCourseBean = videoList.get(parentPosition);
                                    activity.onVideoClick(videoCourseBean, lecture, true);
                                } else {
                                    System.out.println("==============补全身份：跳转到补全页面");
                                    Intent intent = new Intent(activity, UserInfoReplenishActivity.class);
                                    intent.putExtra("type", "课程");
                                    // Request code 4 lets the activity's onActivityResult tell
                                    // this profile completion apart; the tapped lecture is not
                                    // passed along.
                                    activity.startActivityForResult(intent, 4);
                                }
                            }
                        }

                    });
        } else {
            // With no profile check required, play goes straight to the activity, using the same
            // parentPosition lookup as the complete-profile path.
            int parentPosition = lecture.getParentPosition();
            VideoCourseBean videoCourseBean = videoList.get(parentPosition);
            activity.onVideoClick(videoCourseBean, lecture, true);
        }
    }


    /**
     * Returns true for any non-null, non-empty string, so whitespace-only text counts as present.
     */
    public boolean isNotNullString(String a) {
        if (a != null && !"".equals(a)) {
            return true;
        }
        return false;
    }

    /**
     * Hide mode returns the text after the first full-width colon ：, or the whole name when there
     * is none, because indexOf gives -1 and the cut then starts at 0. Otherwise the digits in the
     * part before the colon are gathered and re-rendered. For example, "Unit 1 2：Basics" yields
     * digits 12, then 第 + arabicNumToChineseNum(12) + 章：Basics. With no digits, the name is
     * returned unchanged.
     */
    private String modifyChapterName(String chapterName) {
        if (isNeedHideChapterName) {

            return chapterName.substring(chapterName.indexOf("：") + 1, chapterName.length());
        } else {
            int chapterIndex = chapterName.indexOf("：");
            /*没有分隔符时原样返回*/
            if (chapterIndex < 0) {
                return chapterName;
            }
            String substring = chapterName.substring(0, chapterIndex);
            substring = substring.trim();
            if (substring != null && !"".equals(substring)) {
                substring = substring.trim();
                String substringNum = "";
                // Digits are joined wherever they appear, so any non-digit characters between them
                // are dropped.
                for (int i = 0; i < substring.length(); i++) {
                    if (substring.charAt(i) >= '0' && substring.charAt(i) <= '9') {
                        substringNum += substring.charAt(i);
                    }
                }
                if (!"".equals(substringNum)) {

                    return "第" + ChineseNumToArabicNumUtil.arabicNumToChineseNum(Integer.valueOf(substringNum)) + "章：" + chapterName.substring(chapterName.indexOf("：") + 1, chapterName.length());
                }

            }
            return chapterName;

        }
    }
}
