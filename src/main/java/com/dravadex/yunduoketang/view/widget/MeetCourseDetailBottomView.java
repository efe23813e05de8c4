/*
 * Bottom action bar for a course detail screen. It shows a collect toggle, a Q&A entry and one
 * main button whose text, colour and enabled state come from the course's purchase, sale, date and
 * quota data, then routes taps to login, favourite, purchase, booking, video or live flows. The
 * host activity, network manager and DAO session are injected through setters and must be set
 * before fillData or any tap, because the course detail is read from the activity and every
 * request goes through the network manager. fillData copies the course detail into mCourseDetail
 * and redraws, and fillViewData hands meet courses to fillMeetViewData. Buying and entering a
 * video or live room pass through a shared profile-completeness check against the current-user API
 * when the course requires it.
 */
package com.dravadex.yunduoketang.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.MeetSetBean;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;
import com.dravadex.yunduoketang.view.activity.QaListActivity;
import com.dravadex.yunduoketang.view.activity.UserInfoReplenishActivity;
import com.dravadex.yunduoketang.view.activity.login.ContactUsActivity;
import com.dravadex.yunduoketang.view.activity.presenter.MeetDetailPresenter;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Inflates view_meetcoursedetail_bottom into itself and binds the child views; beyond the injected
 * collaborators, it keeps only the data passed to fillData and setContactUsBean.
 */
public class MeetCourseDetailBottomView extends LinearLayout {
    /**
     * Divider next to the Q&A entry; fillViewData shows both only when the course's stuAuth is 1.
     */
    @BindView(R.id.line0)
    View line0;

    /**
     * Collect icon and label pair, switched together in fillData by the course's collect flag,
     * where 1 means collected.
     */
    @BindView(R.id.img_collect_icon)
    ImageView img_collect_icon;
    @BindView(R.id.tv_collect_state)
    TextView tv_collect_state;

    @BindView(R.id.tv_qa_state)
    TextView tv_qa_state;

    /**
     * Label inside li_buy: the meet branch sets it to now_buy, and the non-meet priced branch sets
     * it from the sign-up window state.
     */
    @BindView(R.id.tv_buy_hint)
    TextView tv_buy_hint;

    /**
     * The meet branch fills it with the yuan sign and the formatted price, and the non-meet priced
     * branch hides it.
     */
    @BindView(R.id.tv_buy_price)
    TextView tv_buy_price;

    /**
     * Main bottom button; its text, background colour and enabled flag together show the course
     * state, and a tap goes through viewClick to notSoldTip or toCommit.
     */
    @BindView(R.id.tv_appointment)
    TextView tv_appointment;

    /**
     * Purchase strip that takes the place of tv_appointment for a priced course that is not
     * bought; each branch toggles the two so that only one is visible.
     */
    @BindView(R.id.li_buy)
    View li_buy;

    @BindView(R.id.li_qa)
    LinearLayout li_qa;

    /**
     * Copy of the activity's course detail taken in fillData; the fill methods and tap handlers
     * read it, so fillData must run first.
     */
    CourseBean mCourseDetail;

    /**
     * Meet settings from the last fillData call; they supply the meet-service switch and the
     * student booking switch, and are passed back into fillData after a favourite change.
     */
    MeetSetBean meetSetBean;


    /**
     * Live or face-to-face status hint from the last fillData call; its text labels the button on
     * those tabs, and it is replayed into fillData after a favourite change.
     */
    CourseLiveFaceHintBean liveFaceHint;

    // 网络管理对象
    NetManager mNetManager;

    /**
     * Host screen that supplies the course detail, the presenter, the class type id and the video
     * and live entry points; it is also the context for dialogs, toasts and settings.
     */
    MeetCourseDetailBaseActivity activity;

    /**
     * Contact details for courses not on sale; when set, the not-for-sale button turns red and a
     * tap opens the contact page instead of a toast. It comes only through setContactUsBean, so it
     * should arrive before fillData for the colour to match.
     */
    ContactUsBean contactUsBean;

    /**
     * Local database session, read only by isCompleteInfo.
     */
    DaoSession mDaoSession;

    public MeetCourseDetailBottomView(Context context) {
        this(context, null);
    }

    public MeetCourseDetailBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated and bound exactly once per
     * instance.
     */
    public MeetCourseDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Collaborator setters; nothing inside this view calls them, so the host must call them before
     * fillData and before any tap reaches a handler that uses them.
     */
    public void setmNetManager(NetManager mNetManager) {
        this.mNetManager = mNetManager;
    }

    public void setmDaoSession(DaoSession mDaoSession) {
        this.mDaoSession = mDaoSession;
    }

    public void setActivity(MeetCourseDetailBaseActivity activity) {
        this.activity = activity;
    }

    private void initView(Context context) {
        // inflate with this as the root attaches the layout directly, so ButterKnife binds the
        // annotated fields against the inflated children.
        View v = inflate(context, R.layout.view_meetcoursedetail_bottom, this);
        ButterKnife.bind(this, v);
    }


    /**
     * Stores both beans, takes the course detail from the activity and redraws. When the activity
     * or its course detail is empty nothing is drawn, but the beans are still kept for later
     * calls.
     */
    public void fillData(MeetSetBean meetSetBean, CourseLiveFaceHintBean liveFaceHint) {
        this.meetSetBean = meetSetBean;
        this.liveFaceHint = liveFaceHint;
        // Guard so that fillData does nothing visible before setActivity is called or before the
        // course detail has loaded.
        boolean isEmpty = CheckUtil.isEmpty(this.activity);
        if (!isEmpty && !CheckUtil.isEmpty(this.activity.getmCourseDetail())) {
            mCourseDetail = this.activity.getmCourseDetail();
            // collectFlag may be null; null and any value other than 1 count as not collected, and
            // the label then offers to collect.
            if (mCourseDetail.getCollectFlag() != null && mCourseDetail.getCollectFlag() == 1) {// 已收藏
                img_collect_icon.setImageResource(R.mipmap.collect_icon);
                tv_collect_state.setText(R.string.now_uncollect);
            } else {
                img_collect_icon.setImageResource(R.mipmap.uncollect_icon);
                tv_collect_state.setText(R.string.now_collect);
            }

            tv_qa_state.setText(R.string.mv_qa);
            // Redraws the main button using the hint that was just stored.
            fillViewData(liveFaceHint);
        }
    }

    /**
     * Public, but reads mCourseDetail without an empty check, so it only works after fillData has
     * set it; bean is the live or face-to-face hint used on the purchased tabs.
     */
    public void fillViewData(CourseLiveFaceHintBean bean) {
        line0.setVisibility(mCourseDetail.getStuAuth() == 1 ? VISIBLE : GONE);
        li_qa.setVisibility(mCourseDetail.getStuAuth() == 1 ? VISIBLE : GONE);

        // Meet courses follow their own rules in fillMeetViewData; the rest of this method handles
        // other courses.
        if (mCourseDetail.isMeet()) {
            fillMeetViewData();
        } else {
            // Unbought rules are checked in priority order: not for sale, data invalid, quota
            // full, members only, free, then priced. The first match sets the button, so a course
            // that is both invalid and full shows the expired text.
            if (mCourseDetail.getBuyFlag() == null || mCourseDetail.getBuyFlag() != 1) {// 未购买
                tv_appointment.setVisibility(VISIBLE);
                li_buy.setVisibility(GONE);
                // buyNums may be empty; it then counts as 0, so the quota check cannot trip.
                int buyNum = 0;
                if (CheckUtil.isNotEmpty(mCourseDetail.getBuyNums())) {
                    buyNum = mCourseDetail.getBuyNums();
                }
                // sellType 1 keeps the button enabled in both cases so that viewClick can route
                // the tap to notSoldTip; only the colour shows whether contact details exist.
                if (mCourseDetail.getSellType() == 1) {
                    if (!CheckUtil.isEmpty(contactUsBean)) {
                        tv_appointment.setEnabled(true);
                        tv_appointment.setBackgroundResource(R.color.red);
                    } else {
                        tv_appointment.setEnabled(true);
                        tv_appointment.setBackgroundResource(R.color.gray_four);
                    }
                    tv_appointment.setText("暂不对外开放");
                } else if (!mCourseDetail.isDataValid()) {
                    tv_appointment.setEnabled(false);
                    tv_appointment.setBackgroundResource(R.color.gray_four);
                    tv_appointment.setText("已过期");
                } else if (mCourseDetail.getLimitBuyFlag() == 1 && mCourseDetail.getBuyNumMax() > 0 && mCourseDetail.getBuyNumMax() <= buyNum) {
                    tv_appointment.setEnabled(false);
                    tv_appointment.setBackgroundResource(R.color.gray_four);
                    tv_appointment.setText("已报满");
                } else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance(activity).getUserId() > 0) {
                    tv_appointment.setEnabled(false);
                    tv_appointment.setBackgroundResource(R.color.gray_four);
                    tv_appointment.setText("仅限会员购买");
                } else if (mCourseDetail.getcurrentVipPrice() <= 0) {
                    tv_appointment.setVisibility(VISIBLE);
                    li_buy.setVisibility(GONE);
                    tv_appointment.setEnabled(true);
                    tv_appointment.setBackgroundResource(R.color.red);
                    tv_appointment.setText(R.string.join_for_study);
                } else {
                    // Priced course: the purchase strip replaces the button, the price stays
                    // hidden on this path, and the hint reflects the sign-up window.
                    tv_appointment.setVisibility(GONE);
                    li_buy.setVisibility(VISIBLE);
                    li_buy.setBackgroundColor(CommonUtil.getColor(R.color.red));
                    tv_buy_price.setVisibility(GONE);
                    String signUpTimeStart = mCourseDetail.getSignUpTimeStart();
                    String signUpTimeEnd = mCourseDetail.getSignUpTimeEnd();
                    // Four separate ifs cover the window cases, testing start and end as null or
                    // empty. A mix such as start null and end empty matches none of them, so the
                    // hint keeps its previous text.
                    Date date = new Date();
                    if ((signUpTimeStart == null && signUpTimeEnd == null) || ("".equals(signUpTimeStart) && "".equals(signUpTimeEnd))) {
                        tv_buy_hint.setText(R.string.course_signup_close);
                    }
                    if ((signUpTimeStart != null && !"".equals(signUpTimeStart)) && (signUpTimeEnd == null || "".equals(signUpTimeEnd))) {//当开始时间有值 结束时间为空的时候
                        // Only a start is set: after the start the hint reads signup_name, before
                        // it the hint reads timeout.
                        Date date1 = TimeUtils.string2Date(signUpTimeStart);
                        if (date.getTime() > date1.getTime()) {
                            tv_buy_hint.setText(R.string.course_signup_name);
                        } else {
                            tv_buy_hint.setText(R.string.course_signup_timeout);
                        }
                    }
                    if ((signUpTimeStart == null || "".equals(signUpTimeStart)) && (signUpTimeEnd != null && !"".equals(signUpTimeEnd))) {//当开始时间为空 结束时间有值的情况
                        // Only an end is set: past the end the hint reads timeout, otherwise
                        // signup_name.
                        Date date1 = TimeUtils.string2Date(signUpTimeEnd);
                        if (date.getTime() > date1.getTime()) {
                            tv_buy_hint.setText(R.string.course_signup_timeout);
                        } else {
                            tv_buy_hint.setText(R.string.course_signup_name);
                        }
                    }
                    // Both bounds are set: the default is timeout, passing the start switches to
                    // signup_name, and passing the end switches back. Example: start 09:00, end
                    // 18:00, now 12:00 gives signup_name; at 19:00 both checks pass and the later
                    // one wins with timeout.
                    if (signUpTimeStart != null && signUpTimeEnd != null && !("".equals(signUpTimeStart)) && !("".equals(signUpTimeEnd))) {//当结束时间和开始时间都有值的情况
                        Date date1 = TimeUtils.string2Date(signUpTimeEnd);
                        Date date2 = TimeUtils.string2Date(signUpTimeStart);
                        tv_buy_hint.setText(R.string.course_signup_timeout);
                        if (date.getTime() > date2.getTime()) {
                            tv_buy_hint.setText(R.string.course_signup_name);
                        }
                        if (date.getTime() > date1.getTime()) {
                            tv_buy_hint.setText(R.string.course_signup_timeout);
                        }
                    }
                }
            } else {  // 已购买
                // Purchased: the button is shown and its meaning follows the tab that the
                // presenter reports, whose tags are string resource ids. A tab with no case leaves
                // the button as last drawn.
                tv_appointment.setVisibility(VISIBLE);
                li_buy.setVisibility(GONE);
                MeetDetailPresenter presenter = activity.getPresenter();
                switch (presenter.getCurrentTabTag()) {
                    case R.string.video: { // 视频
                        tv_appointment.setEnabled(true);
                        tv_appointment.setBackgroundResource(R.color.blue);
                        // A study length above 0 means some progress exists, so the text becomes
                        // continue instead of start.
                        String studyText = "开始学习";
                        if (presenter.getMDirectoryFragment().getStudyLen() > 0) {
                            studyText = "继续学习";
                        }
                        // Same four-case window test as the sign-up window, but failing it
                        // disables the button with the out-of-period text, while passing keeps the
                        // blue, enabled state set above.
                        String studyTimeStart = mCourseDetail.getStudyTimeStart();
                        String studyTimeEnd = mCourseDetail.getStudyTimeEnd();
                        Date date = new Date();
                        if ((studyTimeStart == null && studyTimeEnd == null) || ("".equals(studyTimeStart) && "".equals(studyTimeEnd))) {
                            tv_appointment.setText(studyText);
                        }
                        if ((studyTimeStart != null && !"".equals(studyTimeStart)) && (studyTimeEnd == null || "".equals(studyTimeEnd))) {
                            // Only a start is set: the button is usable once the start has passed
                            // and disabled before it.
                            Date date1 = TimeUtils.string2Date(studyTimeStart);
                            if (date.getTime() > date1.getTime()) {
                                tv_appointment.setText(studyText);
                            } else {
                                tv_appointment.setEnabled(false);
                                tv_appointment.setBackgroundResource(R.color.red);
                                tv_appointment.setText("不在学习期限内");
                            }

                        }
                        if ((studyTimeStart == null || "".equals(studyTimeStart)) && (studyTimeEnd != null && !"".equals(studyTimeEnd))) {
                            // Only an end is set: the button is disabled once the end has passed.
                            Date date1 = TimeUtils.string2Date(studyTimeEnd);
                            if (date.getTime() > date1.getTime()) {
                                tv_appointment.setBackgroundResource(R.color.red);
                                tv_appointment.setEnabled(false);
                                tv_appointment.setText("不在学习期限内");
                            } else {
                                tv_appointment.setText(studyText);
                            }
                        }
                        // Both bounds are set: disabled by default, enabled once past the start,
                        // and disabled again once past the end, because the later check overrides
                        // the earlier one.
                        if (studyTimeStart != null && studyTimeEnd != null && !("".equals(studyTimeStart)) && !("".equals(studyTimeEnd))) {
                            Date date1 = TimeUtils.string2Date(studyTimeEnd);
                            Date date2 = TimeUtils.string2Date(studyTimeStart);
                            tv_appointment.setBackgroundResource(R.color.red);
                            tv_appointment.setEnabled(false);
                            tv_appointment.setText("不在学习期限内");
                            if (date.getTime() > date2.getTime()) {
                                tv_appointment.setBackgroundResource(R.color.blue);
                                tv_appointment.setEnabled(true);
                                tv_appointment.setText(studyText);
                            }
                            if (date.getTime() > date1.getTime()) {
                                tv_appointment.setBackgroundResource(R.color.red);
                                tv_appointment.setEnabled(false);
                                tv_appointment.setText("不在学习期限内");
                            }
                        }
                        break;
                    }

                    case R.string.on_face: { // 面授
                        // Face-to-face: the button only shows status, so it stays disabled even
                        // when a hint exists.
                        if (CheckUtil.isNotEmpty(bean)) {
                            tv_appointment.setEnabled(false);
                            tv_appointment.setBackgroundResource(R.color.blue);
                            tv_appointment.setText(bean.getLiveStateHint());
                        } else {
                            tv_appointment.setEnabled(false);
                            tv_appointment.setBackgroundResource(R.color.gray_four);
                            tv_appointment.setText("暂无面授");
                        }
                        break;
                    }
                    case R.string.live: { // 直播
                        // Live: with a hint the button is enabled, so that toCommit can open the
                        // live room through checkLiveUserInfo.
                        if (CheckUtil.isNotEmpty(bean)) {
                            tv_appointment.setEnabled(true);
                            tv_appointment.setBackgroundResource(R.color.blue);
                            tv_appointment.setText(bean.getLiveStateHint());
                        } else {
                            tv_appointment.setEnabled(false);
                            tv_appointment.setBackgroundResource(R.color.gray_four);
                            tv_appointment.setText("暂无直播");
                        }
                        break;
                    }

                    // The detail tab has nothing to start, so the button just states that the
                    // course is bought.
                    case R.string.meet_tab_detail: { // 课程详情
                        tv_appointment.setEnabled(false);
                        tv_appointment.setBackgroundResource(R.color.gray_four);
                        tv_appointment.setText("已购买");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Meet-course version of the button rules. The unbought checks match fillViewData, but the
     * priced case shows the price and a buy label; the bought case depends on expiry, the booking
     * switch and the class hours used.
     */
    private void fillMeetViewData() {
        if (mCourseDetail.getBuyFlag() == null || mCourseDetail.getBuyFlag() != 1) {// 未购买
            tv_appointment.setVisibility(VISIBLE);
            li_buy.setVisibility(GONE);
            int buyNum = 0;
            if (CheckUtil.isNotEmpty(mCourseDetail.getBuyNums())) {
                buyNum = mCourseDetail.getBuyNums();
            }
            if (mCourseDetail.getSellType() == 1) {
                if (!CheckUtil.isEmpty(contactUsBean)) {
                    tv_appointment.setEnabled(true);
                    tv_appointment.setBackgroundResource(R.color.red);
                } else {
                    tv_appointment.setEnabled(true);
                    tv_appointment.setBackgroundResource(R.color.gray_four);
                }
                tv_appointment.setText("暂不对外开放");
            } else if (!mCourseDetail.isDataValid()) {
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("已过期");
            } else if (mCourseDetail.getLimitBuyFlag() == 1 && mCourseDetail.getBuyNumMax() > 0 && mCourseDetail.getBuyNumMax() <= buyNum) {
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("已报满");
            } else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance(activity).getUserId() > 0) {
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("仅限会员购买");
            } else {
                // A price of zero or less is shown as join for study, in blue rather than the red
                // used by non-meet courses.
                double currentVipPrice = mCourseDetail.getcurrentVipPrice();
                if (currentVipPrice <= 0) {
                    tv_appointment.setVisibility(VISIBLE);
                    li_buy.setVisibility(GONE);
                    tv_appointment.setEnabled(true);
                    tv_appointment.setBackgroundResource(R.color.blue);
                    tv_appointment.setText(R.string.join_for_study);
                } else {
                    tv_appointment.setVisibility(GONE);
                    li_buy.setVisibility(VISIBLE);
                    li_buy.setBackgroundColor(CommonUtil.getColor(R.color.red));
                    // The price is prefixed with the yuan sign and a space; the number format
                    // comes from covertYuanToString.
                    String priceText = "￥ " + CommonUtil.covertYuanToString(currentVipPrice);
                    tv_buy_price.setText(priceText);
                    tv_buy_hint.setText(R.string.now_buy);
                }
            }

        } else {  // 已购买
            // Bought checks run in order: course expired, student not allowed to book, hours left,
            // and otherwise hours used up.
            tv_appointment.setVisibility(VISIBLE);
            li_buy.setVisibility(GONE);
            // 1. 是否过期
            if (mCourseDetail.getIsOutDate() == 1) {
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("课程已过期");
                // 2. 不可约课
            } else if (meetSetBean.getStuCanMeet() == 0) {
                // stuCanMeet 0 blocks booking even when class hours remain.
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("不可约课");
                // 3 课程的课时未用完
            } else if (mCourseDetail.getMeet_totalClassHour() == 0
                    || mCourseDetail.getMeet_lessonPlan() < mCourseDetail.getMeet_totalClassHour()) {
                // Booking is open when totalClassHour is 0, which is treated as no limit, or when
                // the planned lessons are below the total. Example: a total of 10 with 7 planned
                // allows booking, while 10 planned falls to the used-up branch.
                tv_appointment.setEnabled(true);
                tv_appointment.setBackgroundResource(R.color.blue);
                tv_appointment.setText("立即约课");
                // 4 课时已满
            } else {
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText(R.string.meet_hour_out);
            }
        }
    }

    /**
     * One handler for the four tappable areas; ButterKnife wires it to the listed ids.
     */
    @OnClick({R.id.li_qa, R.id.li_collect, R.id.tv_appointment, R.id.li_buy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_appointment: { // 页面最底部按钮
                // A not-for-sale course that is not bought goes to the contact tip; a bought one
                // or one on sale goes to toCommit. mCourseDetail is checked because a tap can
                // arrive before fillData.
                if (!CheckUtil.isEmpty(mCourseDetail) && (mCourseDetail.getBuyFlag() == null || mCourseDetail.getBuyFlag() != 1) && mCourseDetail.getSellType() == 1) {
                    notSoldTip();//暂不售卖提示
                } else {
                    toCommit();
                }
                break;
            }
            case R.id.li_collect: { // 收藏
                favorite();
                break;
            }

            case R.id.li_qa: { // 问答
                // The Q&A list opens with TYPE 2 plus the course id, both category ids and the
                // name; nothing happens before course data exists.
                if (CheckUtil.isNotEmpty(mCourseDetail)) {
                    Intent intent = new Intent(getContext(), QaListActivity.class);
                    intent.putExtra("TYPE", 2);
                    intent.putExtra("courseId", mCourseDetail.getId());
                    intent.putExtra("itemOneId", mCourseDetail.getItemOneId());
                    intent.putExtra("itemSecondId", mCourseDetail.getItemSecondId());
                    intent.putExtra("courseName", mCourseDetail.getName());
                    getContext().startActivity(intent);
                }
                break;
            }
            case R.id.li_buy: {
                // Once the user is logged in, the purchase strip shows only an informational
                // dialog; its button closes the dialog and starts no purchase.
                if (idLogined()) {
                    new AlertDialog.Builder(activity).setMessage(R.string.course_signup_message).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
                break;
            }
        }
    }

    /**
     * With contact details it opens the contact page; otherwise it shows the
     * detail_bottom_view_tip toast.
     */
    private void notSoldTip() {
        if (CheckUtil.isNotEmpty(contactUsBean)) {
            ContactUsActivity.startActivity(getContext(), contactUsBean);
        } else {
            ToastUtil.showStringToast(getContext(), getContext().getString(R.string.detail_bottom_view_tip));
        }
    }

    /**
     * Routes the main button. Meet courses need login and an open meet service, then either open
     * booking or start buying; other bought courses open video or live by tab, and unbought ones
     * start buying after login.
     */
    private void toCommit() {
        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }
        if (mCourseDetail.isMeet()) {
            // Guests are sent to login before the meet service is checked.
            if (idLogined()) {
                if (!isOpenMeetServer()) {
                    // A closed meet service stops here with a toast, whether the course is bought
                    // or not.
                    ToastUtil.showToast(activity, R.string.no_open_meet_server);
                } else {
                    if (mCourseDetail.getBuyFlag() != null && mCourseDetail.getBuyFlag() == 1) {// 购买过
                        Intent intent = new Intent(activity, MeetMainActivity.class);
                        // The booking screen is keyed by the activity's class type id, not by the
                        // course detail id.
                        intent.putExtra("COURSE_ID", activity.getClassTypeId());
                        activity.startActivity(intent);
                    } else {
                        if (idLogined()) {
                            addBuy();
                        }
                    }
                }
            }
        } else {
            if (mCourseDetail.getBuyFlag() != null && mCourseDetail.getBuyFlag() == 1) {// 购买过
                MeetDetailPresenter presenter = activity.getPresenter();
                // Only the video and live tabs act; on any other tab the tap does nothing.
                switch (presenter.getCurrentTabTag()) {
                    case R.string.video: { // 视频
                        checkVideoUserInfo(presenter);
                        break;
                    }
                    case R.string.live: { // 直播
                        checkLiveUserInfo();
                        break;
                    }
                }
            } else {
                if (idLogined()) {
                    addBuy();
                }
            }
        }
    }

    /**
     * A user id of -1 marks a guest: the login screen is started, and false tells the caller to
     * stop.
     */
    private boolean idLogined() {
        if (Setting.getInstance(activity).getUserId() == -1) {
            ModeController.startLogin(activity);
            return false;
        }
        return true;
    }

    /**
     * 陪课服务是否开启
     */
    private boolean isOpenMeetServer() {
        // Open only when meet settings exist and meet_service is 1; without settings it reads as
        // closed.
        return (CheckUtil.isNotEmpty(meetSetBean) && meetSetBean.getMeet_service() == 1);
    }


    /**
     * 收藏
     */
    private void favorite() {
        // Toggles the collect state on the server. It needs the activity, its course detail and a
        // logged-in user, then sends either an uncollect or a collect request carrying the token
        // and user id.
        boolean isEmpty = CheckUtil.isEmpty(this.activity);
        if (isEmpty == false) {
            isEmpty = CheckUtil.isEmpty(this.activity.getmCourseDetail());
            if (isEmpty == false) {
                if (Setting.getInstance(activity).getUserId() == -1) {
                    ModeController.startLogin(activity);
                    return ;
                }
                CourseBean bean = this.activity.getmCourseDetail();
                // The request body starts from BasicBean's base object for the activity; token and
                // user id are then added.
                JsonObject obj = BasicBean.newInstance(activity);
                obj.addProperty("token", Setting.getInstance(activity).getToken());
                obj.addProperty("userId", Setting.getInstance(activity).getUserId());
                // 参数
                if (bean.getCollectFlag() != null && bean.getCollectFlag() == 1) {// 已收藏 ， 取消收藏
                    JsonArray array = new JsonArray();
                    // Uncollect sends comId wrapped in a JSON array, while collect sends a single
                    // value.
                    array.add(bean.getComId());
                    obj.add("comId", array);
                    // Uncollect goes through getApiDataFirstNet, while collect below uses
                    // getApiData with NO_CACHE; both show progress through a subscriber bound to
                    // the activity.
                    mNetManager.getApiDataFirstNet("course/unCollectionCourse", obj).subscribe(new YunduoProgressSubscriber<Response<String>>(this.activity) {
                        @Override
                        protected void onHandleSuccess(Response<String> data) {
                            JsonObject jsonObject = JsonUtil.json2Bean(data.body(), new TypeToken<JsonObject>() {
                            });
                            // Only flag 0 counts as success. On success the local flag is set on
                            // the activity's course and fillData redraws with the saved beans;
                            // other flags change nothing.
                            if (jsonObject.get("flag").getAsInt() == 0) {
                                Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                activity.getmCourseDetail().setCollectFlag(0);
                                fillData(meetSetBean, liveFaceHint);
                            }
                        }
                    });
                } else {
                    obj.addProperty("comId", bean.getComId());
                    mNetManager.getApiData("course/collectionCourse", obj, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this.activity) {
                        @Override
                        protected void onHandleSuccess(Response<String> data) {
                            JsonObject jsonObject = JsonUtil.json2Bean(data.body(), new TypeToken<JsonObject>() {
                            });
                            if (jsonObject.get("flag").getAsInt() == 0) {
                                Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
                                // Sets the local flag to collected, so the redraw shows the
                                // uncollect label without refetching the course.
                                activity.getmCourseDetail().setCollectFlag(1);
                                fillData(meetSetBean, liveFaceHint);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Should be called before fillData so the not-for-sale colour reflects it; viewClick reads it
     * again at tap time.
     */
    public void setContactUsBean(ContactUsBean contactUsBean) {
        this.contactUsBean = contactUsBean;
    }

    /**
     * Checks the first locally stored user: identity id, name and both group ids must be
     * non-empty, and the first group id must not be "0". Nothing inside this view calls it,
     * because the purchase and entry checks use the server profile instead.
     */
    public boolean isCompleteInfo() {
        // Loads every stored user row and uses the first one.
        UserInfo userInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
        System.out.println("---------");
        System.out.println("getName:" + userInfo.getName());
        System.out.println("getIdentityId:" + userInfo.getIdentityId());
        System.out.println("getGroupTwoId:" + userInfo.getGroupTwoId());
        System.out.println("getGroupOneId:" + userInfo.getGroupOneId());
        System.out.println("---------");
        if (isNotNullString(userInfo.getIdentityId()) && isNotNullString(userInfo.getName())
                && isNotNullString(userInfo.getGroupTwoId()) && isNotNullString(userInfo.getGroupOneId())
                && !"0".equals(userInfo.getGroupOneId())) {
            return true;
        }
        return false;
    }

    /**
     * True for any non-null, non-empty string; whitespace counts as content.
     */
    public boolean isNotNullString(String flag) {
        if (flag != null && !"".equals(flag)) {
            return true;
        }
        return false;
    }


    /**
     * 加入学习或者购买课程
     */
    public void addBuy() {
        // When the course requires a full profile, fetches the current user and calls the
        // presenter's buy only if the profile passes; otherwise it buys at once.
        boolean checkUserInfoFlag = mCourseDetail.isCheckUserInfoFlag();
        System.out.println("==============课程搜索补全身份：" + checkUserInfoFlag);
        if (checkUserInfoFlag) {// 需要先检查用户信息是否完整
            JsonObject obj = BasicBean.newInstance(activity);
            obj.addProperty("token", Setting.getInstance(activity).getToken());
            obj.addProperty("userId", Setting.getInstance(activity).getUserId());
            // NO_CACHE, so the check reads the profile from the server rather than a cached copy.
            mNetManager.getApiData("user/getCurrentUser", obj, CacheMode.NO_CACHE)
                    .subscribe(new BaseSubscriber<Response<String>>() {
                        @Override
                        protected void onHandleSuccess(Response<String> data) {
                            YunduoApiResult<UserInfoBean> bean = JsonUtil.json2Bean(data.body(), new TypeToken<YunduoApiResult<UserInfoBean>>() {
                            });
                            // A non-zero flag is ignored: no purchase, no redirect and no message.
                            if (bean.getFlag() == 0) {
                                System.out.println("---------");
                                System.out.println("getName:" + bean.getData().getName());
                                System.out.println("getIdentityId:" + bean.getData().getIdentityId());
                                System.out.println("getGroupOneId:" + bean.getData().getGroupOneId());
                                System.out.println("getGroupTwoId:" + bean.getData().getGroupId());
                                System.out.println("---------");
                                // Profile rule shared with the video and live checks: major,
                                // education code, identity id, name and both group ids must be
                                // present, employment years must be above 0, and the first group
                                // id must not be "0". Example: a user with 0 employment years goes
                                // to the replenish screen even when every text field is set.
                                if (isNotNullString(bean.getData().getMajor()) && isNotNullString(bean.getData().getEducationCode())
                                        && bean.getData().getEmploymentYears() > 0
                                        && isNotNullString(bean.getData().getIdentityId()) && isNotNullString(bean.getData().getName())
                                        && isNotNullString(bean.getData().getGroupOneId()) && isNotNullString(bean.getData().getGroupId() + "")
                                        && !"0".equals(bean.getData().getGroupOneId())) {
                                    System.out.println("信息全");
                                    System.out.println("===============加入学习或购买课程");
                                    activity.getPresenter().buy();
                                } else {
                                    System.out.println("==============补全身份：跳转到补全页面");
                                    // An incomplete profile opens the replenish screen for a
                                    // result, with request code 4 and a type extra; the result
                                    // returns to the host activity.
                                    Intent intent = new Intent(activity, UserInfoReplenishActivity.class);
                                    intent.putExtra("type", "课程");
                                    activity.startActivityForResult(intent, 4);
                                }
                            }

                        }
                    });
        } else {
            // No profile requirement, so buying starts right away.
            activity.getPresenter().buy();
        }
    }


    /**
     * 跳转到视频学习
     */
    public void checkVideoUserInfo(MeetDetailPresenter presenter) {
        // Picks the lecture to open. By default it takes the fragment's unfinished video, but if a
        // stored progress record exists for this user and course, it takes the unfinished video
        // for that record's lecture. Index 0 holds the video course and index 1 the lecture.
        Object[] finalObjects = presenter.getMDirectoryFragment().getUnFinishVideo();
        SubmitStudyProgressBean lastBean = presenter.getLastSubmitStudyProgressBeanByClassTypeId(Setting.getInstance(activity).getUserId(),
                presenter.getMCourseDetail().getId());
        if (lastBean != null) {
            long id = lastBean.getLectureId();
            finalObjects = presenter.getMDirectoryFragment().getUnFinishVideo(id);
        }


        final Date date = new Date();
        // Lecture bounds are parsed with minute precision; a string in another format throws, the
        // catch below swallows the exception, and playback proceeds without the window check.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final YunduoLecture lecture = (YunduoLecture) finalObjects[1];
        try {
            // Both flags start true, so a missing start or end leaves that side of the window
            // open.
            boolean canGoLecture = true;//课节是否开始
            if (lecture.getStartDate() != null && !"".equals(lecture.getStartDate())) {
                System.out.println("==小节开始时间：" + lecture.getStartDate());
                Date startDate = formatter.parse(lecture.getStartDate());
                if (date.getTime() < startDate.getTime()) {
                    canGoLecture = false;
                } else {
                    canGoLecture = true;
                }
            }
            boolean canGoLectureEnd = true;//课节是否未结束
            if (lecture.getEndDate() != null && !"".equals(lecture.getEndDate())) {
                System.out.println("==小节结束时间：" + lecture.getEndDate());
                Date endDate = formatter.parse(lecture.getEndDate());
                if (date.getTime() > endDate.getTime()) {
                    canGoLectureEnd = false;
                } else {
                    canGoLectureEnd = true;
                }
            }
            // Example: start 09:00 with now 08:30 makes canGoLecture false, and the toast ends the
            // method here; with no bounds set, both flags stay true.
            if (canGoLecture == false || canGoLectureEnd == false) {
                ToastUtil.showStringToast(activity, "不在学习有效期内");
                return;
            }
        } catch (Exception e) {
        }


        // Same profile gate as addBuy, ending at the chosen video instead of a purchase.
        boolean checkUserInfoFlag = mCourseDetail.isCheckUserInfoFlag();
        System.out.println("==============课程搜索补全身份：" + checkUserInfoFlag);
        if (checkUserInfoFlag) {// 需要先检查用户信息是否完整
            JsonObject obj = BasicBean.newInstance(activity);
            obj.addProperty("token", Setting.getInstance(activity).getToken());
            obj.addProperty("userId", Setting.getInstance(activity).getUserId());
            // A local that is never reassigned, because finalObjects is reassigned above and the
            // anonymous subscriber may only capture an effectively final variable.
            Object[] finalObjects1 = finalObjects;
            mNetManager.getApiData("user/getCurrentUser", obj, CacheMode.NO_CACHE)
                    .subscribe(new BaseSubscriber<Response<String>>() {
                        @Override
                        protected void onHandleSuccess(Response<String> data) {
                            YunduoApiResult<UserInfoBean> bean = JsonUtil.json2Bean(data.body(), new TypeToken<YunduoApiResult<UserInfoBean>>() {
                            });
                            if (bean.getFlag() == 0) {
                                System.out.println("---------");
                                System.out.println("getName:" + bean.getData().getName());
                                System.out.println("getIdentityId:" + bean.getData().getIdentityId());
                                System.out.println("getGroupOneId:" + bean.getData().getGroupOneId());
                                System.out.println("getGroupTwoId:" + bean.getData().getGroupId());
                                System.out.println("---------");
                                if (isNotNullString(bean.getData().getMajor()) && isNotNullString(bean.getData().getEducationCode())
                                        && bean.getData().getEmploymentYears() > 0
                                        && isNotNullString(bean.getData().getIdentityId()) && isNotNullString(bean.getData().getName())
                                        && isNotNullString(bean.getData().getGroupOneId()) && isNotNullString(bean.getData().getGroupId() + "")
                                        && !"0".equals(bean.getData().getGroupOneId())) {
                                    System.out.println("信息全");
                                    System.out.println("===============加入学习或购买课程");
                                    // Opens the chosen video with true as the third argument; any
                                    // exception from the casts or the call is swallowed, leaving
                                    // the screen unchanged.
                                    try {
                                        activity.onVideoClick((VideoCourseBean) finalObjects1[0], (YunduoLecture) finalObjects1[1], true);
                                    } catch (Exception e1) {
                                    }
                                } else {
                                    System.out.println("==============补全身份：跳转到补全页面");
                                    Intent intent = new Intent(activity, UserInfoReplenishActivity.class);
                                    intent.putExtra("type", "课程");
                                    activity.startActivityForResult(intent, 4);
                                }
                            }

                        }
                    });
        } else {
            try {
                // No profile requirement: opens the chosen video directly, and exceptions are
                // swallowed in the same way.
                activity.onVideoClick((VideoCourseBean) finalObjects[0], (YunduoLecture) finalObjects[1], true);
            } catch (Exception e) {
            }
        }
    }


    /**
     * 跳转到直播间
     */
    public void checkLiveUserInfo() {
        // Same profile gate as addBuy, ending at the activity's live page instead of a purchase.
        boolean checkUserInfoFlag = mCourseDetail.isCheckUserInfoFlag();
        System.out.println("==============课程搜索补全身份：" + checkUserInfoFlag);
        if (checkUserInfoFlag) {// 需要先检查用户信息是否完整
            JsonObject obj = BasicBean.newInstance(activity);
            obj.addProperty("token", Setting.getInstance(activity).getToken());
            obj.addProperty("userId", Setting.getInstance(activity).getUserId());
            mNetManager.getApiData("user/getCurrentUser", obj, CacheMode.NO_CACHE)
                    .subscribe(new BaseSubscriber<Response<String>>() {
                        @Override
                        protected void onHandleSuccess(Response<String> data) {
                            YunduoApiResult<UserInfoBean> bean = JsonUtil.json2Bean(data.body(), new TypeToken<YunduoApiResult<UserInfoBean>>() {
                            });
                            if (bean.getFlag() == 0) {
                                System.out.println("---------");
                                System.out.println("getName:" + bean.getData().getName());
                                System.out.println("getIdentityId:" + bean.getData().getIdentityId());
                                System.out.println("getGroupOneId:" + bean.getData().getGroupOneId());
                                System.out.println("getGroupTwoId:" + bean.getData().getGroupId());
                                System.out.println("---------");
                                if (isNotNullString(bean.getData().getMajor()) && isNotNullString(bean.getData().getEducationCode())
                                        && bean.getData().getEmploymentYears() > 0
                                        && isNotNullString(bean.getData().getIdentityId()) && isNotNullString(bean.getData().getName())
                                        && isNotNullString(bean.getData().getGroupOneId()) && isNotNullString(bean.getData().getGroupId() + "")
                                        && !"0".equals(bean.getData().getGroupOneId())) {
                                    System.out.println("信息全");
                                    System.out.println("===============加入学习或购买课程");
                                    // A complete profile opens the live page.
                                    activity.toLivePage();
                                } else {
                                    System.out.println("==============补全身份：跳转到补全页面");
                                    Intent intent = new Intent(activity, UserInfoReplenishActivity.class);
                                    intent.putExtra("type", "课程");
                                    activity.startActivityForResult(intent, 4);
                                }
                            }

                        }
                    });
        } else {
            // No profile requirement: opens the live page directly.
            activity.toLivePage();
        }
    }


}
