/*
 * Shows the VIP privilege area as one tab per course category, each tab a VipAreaMoreFragment.
 * onCreate binds the views and runs initView, which reads a category id from the intent and calls
 * getData. The response builds the tabs once and hands its course list to the matching tab.
 * Selecting a tab whose fragment has no data yet stores that category in memberId and requests
 * again. memberId, cmlcsBeans and tabFragments are therefore shared between the request, its
 * callbacks and the tab listener.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.talkfun.cloudlive.util.DimensionUtils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CmlcsBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.VipPrivilegeBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.ScreenUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.fragment.VipAreaMoreFragment;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VipAreaMoreActivity extends BaseActivity {
    /**
     * Intent extra key for the category id that picks the starting tab and is sent with the first
     * request.
     */
    public static String KEY_MEMBERID = "key_memberId";
    @Inject
    NetManager mNetManager;
    @Inject
    public DaoSession mDaoSession;
    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    /**
     * One fragment per category, in the same order as cmlcsBeans, so a tab position indexes both
     * lists.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();
    int screenWidth;
    List<CmlcsBean> cmlcsBeans;
    /**
     * Category currently requested; a value of 0 or less means no memberId is sent.
     */
    int memberId = 0;
    @OnClick(R.id.toolbar_left)
    void back(){
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vip_area_more);
        // Binding must follow setContentView so the views exist, and precede initView, which uses
        // them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // A compound drawable is drawn only once its bounds are set; here they are its minimum
        // size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable,null,null,null);
        mTitle.setText(R.string.membersarea_privilege);
        // Stored for the tab width computed in initTab.
        screenWidth = ScreenUtils.getScreenWidth(mCtx);
        memberId = BundleUtil.getIntFormBundle(getIntent().getExtras(), KEY_MEMBERID);
        getData();
    }

    public void getData() {
        JsonObject jsonObject = BasicBean.newInstance(mCtx);
        jsonObject.addProperty("token", Setting.getInstance(mCtx).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(mCtx).getSchoolId());
        // Without a positive id the request carries no category, and its courses can only go to
        // the tab that is showing.
        if (memberId > 0) {
            jsonObject.addProperty("memberId", memberId);
        }
        // Captured now because a tab selection can change memberId before the response arrives,
        // and the courses must reach the category they were requested for.
        final int requestedId = memberId;
        mNetManager.getApiDataFirstNet("vip/vipPrivilege", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        YunduoApiResult<VipPrivilegeBean> yunduoApiResult =
                                JsonUtil.json2Bean(result.body(), new TypeToken<YunduoApiResult<VipPrivilegeBean>>() {
                                });
                        // Flag 0 marks success; any other flag shows the server message and leaves
                        // the tabs unchanged.
                        if (yunduoApiResult.getFlag() == 0) {
                            initVipPrivilege(yunduoApiResult.getData(), requestedId);
                        } else {
                            noticeError(yunduoApiResult.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                        // no tabs exist yet if the first request fails
                        if (tabFragments.isEmpty()) return;
                        ((VipAreaMoreFragment) tabFragments.get(mVpContent.getmCurrentPosition())).refreshComplete();
                    }
                });
    }

    private void initVipPrivilege(VipPrivilegeBean data, int requestedId) {
        // An empty payload changes nothing.
        if (CheckUtil.isEmpty(data)) return;
        // Tabs are built first, because intData picks its fragment from tabFragments.
        initTab(data.getCmlcs());
        intData(data.getVipCourses(), requestedId);
    }

    private void intData(List<CourseBean> vipCourse, int requestedId) {
        // no tabs exist while every category list so far was empty
        if (tabFragments.isEmpty()) return;
        // The courses go to the tab of the category the request was made for, which the user may
        // have left since; without such a category they go to the tab that is showing.
        int position = mVpContent.getmCurrentPosition();
        // There is no break, so if ids repeat, the last match wins. Example: with category ids 5,
        // 7 and 9, a requestedId of 7 gives position 1, while a requestedId of 4 matches none and
        // keeps the current position.
        for (int i = 0; i < cmlcsBeans.size(); i++) {
            if (cmlcsBeans.get(i).getId() == requestedId) {
                position = i;
            }
        }
        VipAreaMoreFragment fragment = (VipAreaMoreFragment) tabFragments.get(position);
        fragment.initData(vipCourse);
    }

    // tabs are built only once, from the first non-empty category list
    private void initTab(List<CmlcsBean> cmlcs) {
        // cmlcsBeans doubles as the built flag: it is set only here, right after this check.
        if (CheckUtil.isEmpty(cmlcs) || CheckUtil.isNotEmpty(cmlcsBeans)) return;
        cmlcsBeans = cmlcs;
        int size = cmlcs.size();
        tabFragments.clear();
        String[] mTitles = new String[size];
        // The starting tab defaults to the first and moves to the category whose id equals
        // memberId, the last one if several match.
        int index = 0;
        for (int i = 0; i < size; i++) {
            CmlcsBean bean = cmlcs.get(i);
            if (bean.getId() == memberId) {
                index = i;
            }
            mTitles[i] = bean.getName();
            tabFragments.add(VipAreaMoreFragment.newInstance(this));
        }
        int tabW;
        // At most four tabs share the screen width; with more, each tab is a quarter of it.
        // Example: 1080 px with 3 categories gives 360 px each, and with 6 categories gives 270
        // px. size is never 0 here, because an empty list returns early.
        if (size < 4) {
            tabW = screenWidth / size;
        } else {
            tabW = screenWidth / 4;
        }
        // The tab layout takes its width in dp, hence the conversion from pixels.
        slidingtablayout.setTabWidth(DimensionUtils.px2dip(mCtx, tabW));
        // setViewPager below links the titles to the pager's pages, so the adapter is set first.
        mVpContent.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabFragments));
        slidingtablayout.setIndicatorColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setViewPager(mVpContent, mTitles);
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs changes memberId, so later requests ask for this category; a
                // fragment that already has data is not reloaded.
                CmlcsBean bean = cmlcsBeans.get(position);
                memberId = bean.getId();
                if (!((VipAreaMoreFragment) tabFragments.get(position)).isInitData()) {
                    getData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Opens on the category passed in the intent, or else on the first tab.
        slidingtablayout.setCurrentTab(index);
    }
}
