/*
 * Shows the detail tab of a course: a header with name, buyer and class-hour counts, price,
 * validity, sign-up and study periods, an optional member-discount list, and a web view with the
 * course description. Data arrives through setData, is cached in courseDetail and redrawn by
 * fillData, which runs again from initView and onResume so the cached data reaches the views
 * whenever they exist. The host activity is stored by newInstance and supplies colors, the layout
 * manager context, lifecycle checks and the shared fold state of the member list. Vertical scroll
 * checks and leftover fling distance go to the inner ScrollView.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.adapter.MeetMemberAdapter;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;
import com.zrq.spanbuilder.Spans;

import java.util.Locale;

public class MeetDetailFragment extends ScrollBaseFragment {

    @BindView(R.id.scrollview)
    ScrollView mScrollView;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.li_member)
    LinearLayout li_member;

    @BindView(R.id.course_detail_describe)
    X5WebView mDescribe;        //描述

    @BindView(R.id.tv_more_member)
    TextView tv_more_member;

    /**
     * Replaced with a new adapter every time the header is redrawn with member discounts present.
     */
    MeetMemberAdapter memberAdapter;

    /**
     * The activity must be passed here because later code dereferences it without a null check.
     */
    public static MeetDetailFragment newInstance(MeetCourseDetailBaseActivity activity) {
        MeetDetailFragment fragment = new MeetDetailFragment();
        fragment.activity = activity;
        return fragment;
    }

    /**
     * Last course passed to setData; it stays null until the first non-empty value arrives.
     */
    CourseBean courseDetail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_meet_course_detail);
        // Views are bound only here, so fillData must not touch them earlier.
        ButterKnife.bind(this, mContentView);

        fillData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every resume so the views reflect the cached course after they are rebuilt.
        if (CheckUtil.isNotEmpty(courseDetail)) {
            setData(courseDetail);
        }
    }

    /**
     * 设置数据 进行页面填充
     */
    public void setData(CourseBean courseDetail) {
        // Empty input is ignored and the previous course is kept.
        if (CheckUtil.isEmpty(courseDetail)) return;
        this.courseDetail = courseDetail;
        // If the view is not bound yet, fillData returns at once and initView draws this data
        // later.
        fillData();
    }

    @Override
    protected void setListener() {

    }

    private void fillData() {
        // The mDescribe check detects views that are not yet bound; courseDetail is null until
        // setData succeeds.
        if (CheckUtil.isEmpty(mDescribe) || CheckUtil.isEmpty(courseDetail))
            return;
        // With no description text, the hint view is shown and no page is loaded; the header is
        // filled in either case.
        if (TextUtils.isEmpty(courseDetail.getDetailDesc())) {
            emptyHintView.setVisibility(View.VISIBLE);
            emptyHintView.setHintContent("此课程暂时没有课程介绍");
        } else {
            emptyHintView.setVisibility(View.GONE);
            loadDescibe();
        }
        setDetailTop();
    }

    @BindView(R.id.empty_view)
    EmptyHintView emptyHintView;

    @BindView(R.id.tv_desc_buy_info)
    TextView tv_desc_buy_info;

    @BindView(R.id.tv_desc_price)
    TextView tv_desc_price;

    @BindView(R.id.sb_valid_time)
    SuperButton sb_valid_time;

    @BindView(R.id.signUp_valid_time)
    SuperButton signUp_valid_time;

    @BindView(R.id.study_valid_time)
    SuperButton study_valid_time;

    /**
     * 课程详情顶部填充
     */
    private void setDetailTop() {
        TextViewUtils.setText(tvName, courseDetail.getName());
        // 设置课程购买人数（课程购买人数 = buyNums + baseNums）
        int buyNums = (CheckUtil.isNotEmpty(courseDetail.getBaseNums()) ? courseDetail.getBaseNums() : 0)
                + (CheckUtil.isNotEmpty(courseDetail.getBuyNums()) ? courseDetail.getBuyNums() : 0);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("购买人数：" + buyNums);
        // For this course type, a buyer sees remaining hours (total 20, lessonPlan 5 gives 15),
        // and others see the total. A total of 0 is shown as unlimited.
        if (courseDetail.isMeet()) {
            if (courseDetail.getBuyFlag() == 1) {
                stringBuffer.append("     剩余课时数：");
                if (courseDetail.getMeet_totalClassHour() == 0) {
                    stringBuffer.append("不限数量");
                } else {
                    //剩余课时数
                    stringBuffer.append("" + (courseDetail.getMeet_totalClassHour() - courseDetail.getMeet_lessonPlan()));
                }
            } else {
                stringBuffer.append("     课时数：");
                if (courseDetail.getMeet_totalClassHour() == 0) {
                    stringBuffer.append("不限数量");
                } else {
                    stringBuffer.append(courseDetail.getMeet_totalClassHour());
                }
            }
        } else
            if (courseDetail.getMeet_totalClassHour() > 0 && !courseDetail.isMix()) {//直播，回放是否显示课时数
                if (courseDetail.getVideoFlag() == 1) {
                    stringBuffer.append("     课时数：" + courseDetail.getMeet_totalClassHour());
                }
            }
        tv_desc_buy_info.setText(stringBuffer.toString());
        courseDetail.getcurrentVipPrice();
        Spans.Builder spansBuilder = Spans.builder();
        // The price is drawn only when sellType is 0 and a real price exists; otherwise the spans
        // stay empty. With isHideOriginalPrice 0, the real price is followed by the struck-through
        // original price if one exists.
        if(courseDetail.getSellType()==0 && CheckUtil.isNotEmpty(courseDetail.getRealPrice())) {
            if(courseDetail.getIsHideOriginalPrice() == 0){
                spansBuilder
                        .text("￥" + CommonUtil.covertYuanToString(courseDetail.getRealPrice()),20, CommonUtil.getColor(R.color.price_color));
                spansBuilder
                        .text("   ");
                if (CheckUtil.isNotEmpty(courseDetail.getOriginalPrice())&&courseDetail.getIsHideOriginalPrice() == 0) {
                    spansBuilder
                            .text("￥" + CommonUtil.covertYuanToString(courseDetail.getOriginalPrice()),16, activity.getResources().getColor(R.color.gray_four))
                            .deleteLine();
                }
            }else {
                spansBuilder
                        .text("￥" + CommonUtil.covertYuanToString(courseDetail.getRealPrice()),20, CommonUtil.getColor(R.color.price_color));
            }
        }
        Spans build = spansBuilder.build();
        tv_desc_price.setText(build);
        int visibility = View.VISIBLE;
        // Buyers do not see the price line.
        if (courseDetail.getBuyFlag() == 1)
        {
            visibility = View.GONE;
        }

        tv_desc_price.setVisibility(visibility);

        String valid_time = "课程有效期至：不限天数";

        // In effect, is_vali_day 1 always gives the days label, whatever buyFlag is. Otherwise the
        // yxq value is shown as an end date unless it equals the unlimited marker, which keeps the
        // default text.
        if (courseDetail.getBuyFlag() == 1 && courseDetail.getIs_vali_day() == 1) {
            valid_time = "课程有效天数：" + courseDetail.getYxq();

        } else if (courseDetail.getBuyFlag() == 1 && courseDetail.getIs_vali_day() != 1) {
            if ("无限期".equals(courseDetail.getYxq())) {
                // 无限期时保留默认文案
            } else {
                valid_time = "课程有效期至：" + courseDetail.getYxq();

            }

        } else if (courseDetail.getIs_vali_day() == 1) {
            valid_time = "课程有效天数：" + courseDetail.getYxq();

        } else if (!"无限期".equals(courseDetail.getYxq())) {
            valid_time = "课程有效期至：" + courseDetail.getYxq();


        }
        sb_valid_time.setTextColor(CommonUtil.getColor(R.color.price_color));
        sb_valid_time.setText(valid_time);


        String signUpTimeStart = courseDetail.getSignUpTimeStart();
        String signUpTimeEnd = courseDetail.getSignUpTimeEnd();

        // Hidden only when both ends are null or both are empty; one missing end is shown as
        // unlimited.
        if ((signUpTimeStart == null && signUpTimeEnd == null) || ("".equals(signUpTimeStart) && "".equals(signUpTimeEnd))) {
            signUp_valid_time.setVisibility(View.GONE);
        }
        String signUpStr = "报名期限：";
        if(signUpTimeStart == null || "".equals(signUpTimeStart)){
            signUpStr += "不限";
        }else {
            // Drops the last two characters, so a 10-character value keeps its first 8.
            signUpStr += signUpTimeStart.substring(0,signUpTimeStart.length()-2);
        }
        signUpStr += "--";
        if(signUpTimeEnd == null || "".equals(signUpTimeEnd)){
            signUpStr += "不限";
        }else {
            signUpStr += signUpTimeEnd.substring(0,signUpTimeEnd.length()-2);
        }

        signUp_valid_time.setTextColor(CommonUtil.getColor(R.color.price_color));
        signUp_valid_time.setText(signUpStr);

        String studyTimeStart = courseDetail.getStudyTimeStart();
        String studyTimeEnd = courseDetail.getStudyTimeEnd();

        // Same rules as the sign-up period: hidden only when both ends are missing, otherwise each
        // missing end reads as unlimited and each present end loses its last two characters.
        if ((studyTimeStart == null && studyTimeEnd == null) || ("".equals(studyTimeStart) && "".equals(studyTimeEnd))) {
            study_valid_time.setVisibility(View.GONE);
        }
        String studyStr = "学习期限：";
        if(studyTimeStart == null || "".equals(studyTimeStart)){
            studyStr += "不限";
        }else {
            studyStr += studyTimeStart.substring(0,studyTimeStart.length()-2);
        }
        studyStr += "--";
        if(studyTimeEnd == null || "".equals(studyTimeEnd)){
            studyStr += "不限";
        }else {
            studyStr += studyTimeEnd.substring(0,studyTimeEnd.length()-2);
        }
        study_valid_time.setTextColor(CommonUtil.getColor(R.color.price_color));
        study_valid_time.setText(studyStr);

        //班级开放会员折扣信息
        //班级是会员折扣产品。开放折扣信息展示信息
        if (CheckUtil.isNotEmpty(courseDetail.getClassTypeMemberDiscounts())) {
            li_member.setVisibility(View.VISIBLE);
            recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerview.setLayoutManager(new LinearLayoutManager(activity));
            //设置适配器
            memberAdapter = new MeetMemberAdapter(activity, courseDetail);
            initFold();

            recyclerview.setAdapter(memberAdapter);
        } else {
            li_member.setVisibility(View.GONE);
        }
    }

    /**
     * 加载描述网页
     */
    private void loadDescibe() {
        String schoolUrl = Setting.getInstance(YunApplation.context).getSchoolUrl();
        // The page address combines the stored school host, the course id and the fixed type
        // "class".
        String url = String.format(Locale.CHINA, "http://%1$s/interfaces/getVideoDetail?id=%2$d&type=%3$s", schoolUrl, courseDetail.getId(), "class");

        mDescribe.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {

                // Skips layout work once the host activity is going away.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (i >= 100) {

                        // At 100% progress the height switches to WRAP_CONTENT so the web view
                        // takes the height of the loaded page.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mDescribe.setLayoutParams(params);
                        mDescribe.requestLayout();
                    }
                }
            }
        });
        mDescribe.addJavascriptInterface(this, "function");
        // Reloads the current page first, then loads the description address.
        mDescribe.reload();
        mDescribe.loadUrl(url);
    }

    MeetCourseDetailBaseActivity activity;

    @Override
    public void onFirstUserVisible(boolean isfresh) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    private void initFold() {
        // Fold state lives on the activity, so the adapter and the label both follow the same
        // flag. When only one item is shown, the label offers to show more; otherwise it offers to
        // collapse.
        memberAdapter.initUnCollapsed(activity.isOnlyShowOneItem());
        if (activity.isOnlyShowOneItem()) {
            tv_more_member.setText("查看更多");
        } else {
            tv_more_member.setText("收起更多");
        }
    }

    @OnClick(R.id.tv_more_member)
    protected void viewClick(View view) {
        if (view.getId() == R.id.tv_more_member) {
            // Flips the shared flag first so initFold reads the new value.
            activity.changeOnlyShowOneItem();
            initFold();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the web view together with the fragment's views.
        mDescribe.destroy();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Lets the enclosing container ask whether the inner ScrollView can still scroll in the
        // given direction.
        return mScrollView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        // Passes leftover fling distance from the enclosing container on as a smooth scroll of y
        // pixels.
        mScrollView.smoothScrollBy(0, y);
    }
}
