/*
 * Shows the user's messages in three tabbed pages (all, unread, read), each tab title carrying a
 * count fetched from the server. onCreate binds the views and builds the tabs with zero counts,
 * then requests the counts. setMsgCount stores them, rewrites the titles and posts an EventBus
 * event to hide or show an unread dot. On the first result with unread messages it also jumps once
 * to the unread tab. deleteMsg and readMsg are public so the pages can call them, and each
 * refetches the counts when the server reports success.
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
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.MsgCountBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.fragment.MyMsgFragment;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MyMsgActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;

    @Inject
    public NetManager mNetManager;

    @Inject
    DaoSession mDaoSession;

    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;

    /**
     * Index of the current tab, updated by the tab listener and forced to 1 the first time unread
     * messages are reported.
     */
    int selectTabPosition = 0;

    /**
     * The page order (all, unread, read) must match the title order built in notifyTitleAndData.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.toolbar_back)
    Button mBack;

    @OnClick(R.id.toolbar_back)
    void back(){
        finish();
    }

    /**
     * These stay 0 until the server replies, so the first titles show zero counts.
     */
    private int mAllDataSize;
    private int mReadDataSize;
    private int mUnReadDataSize;
    /**
     * Stays true until the first result with unread messages, so later refetches from readMsg or
     * deleteMsg never move the user off their tab.
     */
    private boolean canSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_msg);
        ButterKnife.bind(this);
        // Set before the request starts so the first result is allowed to switch tabs.
        canSelect = true;
        initView();
        // The pager gets its adapter here before the counts request begins, because setMsgCount
        // rebinds the tab layout to that pager.
        initTab();
        getMessageCount();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation)getApplication()).getAppComponent().inject(this);
    }

    private void initTab(){
        // The second argument picks each page's list; the unread page at index 1 is built with 2
        // and the read page at index 2 with 1.
        tabFragments.add(MyMsgFragment.newInstance(this, 0));
        tabFragments.add(MyMsgFragment.newInstance(this, 2));
        tabFragments.add(MyMsgFragment.newInstance(this, 1));
        // The adapter must be set before notifyTitleAndData, which pairs three titles with the
        // pager's three pages.
        mVpContent.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabFragments));
        notifyTitleAndData();
        slidingtablayout.setIndicatorColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));
        // Both select and reselect record the position, so selectTabPosition always follows the
        // visible tab.
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTabPosition = position;
            }

            @Override
            public void onTabReselect(int position) {
                selectTabPosition = position;
            }
        });
        slidingtablayout.setCurrentTab(selectTabPosition);
    }

    private void initView() {
        mTitle.setText(R.string.my_msg);
        Drawable back = CommonUtil.getDrawable(R.mipmap.fanhui);
        Drawable backDrawable = DrawableUtils.tintDrawable(back, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws nothing without bounds, so the tinted arrow is given its
        // minimum size first.
        backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
        mBack.setCompoundDrawables(backDrawable, null, null, null);
    }

    /**
     * 获取消息列表数量
     */
    public void getMessageCount() {
        // The request body starts from BasicBean and adds the stored token and user id.
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        // Uses the overload without a cache mode, unlike deleteMsg and readMsg, which pass
        // NO_CACHE.
        mNetManager.getApiData("user/getStudentReadSum", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult<MsgCountBean> msgCountBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<MsgCountBean>>() {
                        });
                        // A flag of 0 means success; any other flag shows the server's message and
                        // leaves the counts unchanged.
                        if (msgCountBean.getFlag() == 0) {
                            setMsgCount(msgCountBean.getData());
                        } else {
                            noticeError(msgCountBean.getMsg());
                        }
                    }
                });
    }

    private void setMsgCount(MsgCountBean msgCountBean) {
        mAllDataSize = msgCountBean.getTotal();
        mUnReadDataSize = msgCountBean.getUnRead();
        mReadDataSize = msgCountBean.getRead();
        notifyTitleAndData();
        // With zero or negative unread, the dot is hidden. With 3 unread on the first load, the
        // view switches to tab 1, canSelect becomes false and EventShowDotEvent(0, 3) is posted.
        if (mUnReadDataSize<=0) {
            EventBus.getDefault().post(new EventGoneDotEvent(0));
        } else {
            if (canSelect) {
                selectTabPosition = 1;
                slidingtablayout.setCurrentTab(selectTabPosition);
                canSelect = false;
            }
            EventBus.getDefault().post(new EventShowDotEvent(0, mUnReadDataSize));
        }
    }

    private void notifyTitleAndData() {
        String[] tabTitles = new String[3];
        // Each title is a string resource formatted with its count, so mUnReadDataSize 3 fills the
        // unread title with 3.
        tabTitles[0] = getString(R.string.all, mAllDataSize);
        tabTitles[1] = getString(R.string.unread, mUnReadDataSize);
        tabTitles[2] = getString(R.string.read, mReadDataSize);
        // The tab layout is rebound to the pager on every update so the new titles replace the old
        // ones.
        slidingtablayout.setViewPager(mVpContent, tabTitles);
        slidingtablayout.notifyDataSetChanged();
    }

    /***
     * 删除消息
     */
    public void deleteMsg(long id) {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        // NO_CACHE makes this change go to the server every time instead of reusing a stored
        // reply.
        mNetManager.getApiData("user/delMessage", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult stringApiResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult>() {
                        });
                        if (stringApiResult.getFlag() == 0) {
                            //删除成功
                            getMessageCount();
                        } else {
                            noticeError(stringApiResult.getMsg());
                        }
                    }
                });
    }

    /***
     * 标为已读
     */
    public void readMsg(long id) {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        mNetManager.getApiData("user/readMessage", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult stringApiResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult>() {
                        });
                        if (stringApiResult.getFlag() == 0) {
                            //标为已读成功
                            getMessageCount();
                        } else {
                            noticeError(stringApiResult.getMsg());
                        }
                    }
                });
    }
}
