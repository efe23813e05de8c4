/*
 * Shows the user's orders in three tabs (all, completed, undone), with each tab title carrying a
 * count from the server. onCreate binds the views and builds the tabs. onResume fetches the counts
 * every time the screen returns to the foreground, and setOrderCount rewrites the titles. When a
 * started screen returns RESULT_OK for request code 54321, only the page on the current tab is
 * refreshed.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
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
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.OrderCountBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.fragment.MyOrderFragment;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyOrderActivity extends BaseActivity {

    @Inject
    public DaoSession mDaoSession;

    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;

    @Inject
    public NetManager mNetManager;

    @BindView(R.id.tl_2)
    SlidingTabLayout slidingtablayout;

    ArrayList<Fragment> tabFragments = new ArrayList<>();

    /**
     * Index into tabFragments of the current tab, used by onActivityResult; it changes only on a
     * tab select.
     */
    private int selectIndex = 0;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.toolbar_back)
    Button mBack;

    @OnClick(R.id.toolbar_back)
    void back(){
        finish();
    }

    /**
     * These stay 0 until the first reply, so the titles start at zero.
     */
    private int mAllDataSize;
    private int mFinishedDataSize;
    private int mUnFinishedDataSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        initView();
        initTable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the counts each time the user returns to
        // this screen.
        getOrderCount();
    }

    private void initView() {
        mTitle.setText(R.string.my_order);
        Drawable back = CommonUtil.getDrawable(R.mipmap.fanhui);
        Drawable backDrawable = DrawableUtils.tintDrawable(back, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
        mBack.setCompoundDrawables(backDrawable, null, null, null);
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void notifyTitleAndData() {
        // The titles are in the same order as the pages in initTable: all, finished, unfinished.
        String[] tabTitles = new String[3];
        tabTitles[0] = getString(R.string.all, mAllDataSize);
        tabTitles[1] = getString(R.string.finished, mFinishedDataSize);
        tabTitles[2] = getString(R.string.unfinished, mUnFinishedDataSize);
        slidingtablayout.setViewPager(mVpContent, tabTitles);
        slidingtablayout.notifyDataSetChanged();
    }

    private void initTable() {
        // An empty status gives the all page; "PAY_SUCCESS" and "PAY_NON" line up with the
        // finished and unfinished titles.
        tabFragments.add(MyOrderFragment.newInstance(this, ""));
        tabFragments.add(MyOrderFragment.newInstance(this, "PAY_SUCCESS"));
        tabFragments.add(MyOrderFragment.newInstance(this, "PAY_NON"));
        // The adapter is set first because notifyTitleAndData binds three titles to this pager's
        // pages.
        mVpContent.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabFragments));
        notifyTitleAndData();
        slidingtablayout.setIndicatorColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectIndex = position;
            }

            // A reselect leaves selectIndex alone, since it already holds that position.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 获取订单列表数量
     */
    public void getOrderCount() {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        // Unlike the message counts, this request also sends the stored school id.
        jsonObject.addProperty("schoolId", Setting.getInstance(this).getSchoolId());
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        mNetManager.getApiData("order/findGroupNum", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult<OrderCountBean> orderCountBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<OrderCountBean>>() {
                        });
                        // A flag of 0 means success; otherwise the server's message is shown and
                        // the titles keep their old counts.
                        if (orderCountBean.getFlag() == 0) {
                            setOrderCount(orderCountBean.getData());
                        } else {
                            noticeError(orderCountBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Stores the order counts: all, completed and undone feed the three tab titles in that order.
     */
    private void setOrderCount(OrderCountBean orderCountBean) {
        mAllDataSize = orderCountBean.getAllNum();
        mFinishedDataSize = orderCountBean.getCompletedNum();
        mUnFinishedDataSize = orderCountBean.getUndoneNum();
        notifyTitleAndData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes, or a non-OK result, are ignored.
        if(requestCode == 54321 && resultCode == RESULT_OK){
            // The cast holds because every entry in tabFragments is a MyOrderFragment.
            MyOrderFragment fragment = (MyOrderFragment) tabFragments.get(selectIndex);
            fragment.refresh();
        }
    }
}
