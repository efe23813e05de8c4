/*
 * Shows the user's favorited course packages in a paged, pull-to-refresh list and lets each one be
 * unfavorited from its row. newInstance injects the host activity, mode, network manager, database
 * session and callback. initView finds the views and picks the package title, and setListener
 * wires pull-down to refresh and pull-up to loadMore. onFirstUserVisible builds the adapter and
 * starts the first refresh, so refresh, loadMore and cancelFavorite all rely on first visibility
 * having come first. Both list requests keep only on-sale packages and go through setData, which
 * moves the shared page counter and decides whether load-more stays on. Whenever the list becomes
 * empty, the empty hint is shown and the activity's option view is hidden.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBeanSection;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.activity.CoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.adapter.HomeCourseFooterAdapter;
import com.dravadex.yunduoketang.view.typeEnum.PublishStatusEnum;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCoursePackageFragment extends FavoriteBaseFragment {

    /**
     * Set only by newInstance; initView reads the database session and every request goes through
     * the network manager.
     */
    NetManager mNetManager;
    DaoSession mDaoSession;

    RecyclerView mList;//我的收藏 课程列表
    EmptyHintView emptyView;//我的收藏 空显示
    SmartRefreshLayout swipeToLoadLayout;
    HomeCourseFooterAdapter adapter;
    /**
     * Rows from the latest refresh only; refresh clears and refills it and hands it to the
     * adapter, while loadMore appends straight to the adapter instead.
     */
    ArrayList<CoursePackageBeanSection> mDatas = new ArrayList<>();
    ArrayList<CoursePackageBeanSection> mDataSave = new ArrayList<>();
    /**
     * Set in initView and shown twice in the empty hint, once plain and once in blue.
     */
    private String pkgTitle;

    public FavoriteCoursePackageFragment() {
    }

    /**
     * Fills fields directly instead of using arguments; activity, mode and callBack are inherited
     * fields.
     */
    public static FavoriteCoursePackageFragment newInstance(FavoriteActivity activity, FavoriteBaseFragment.Mode mode,
                                                            NetManager mNetManager,
                                                            DaoSession mDaoSession,
                                                            CallBack callBack) {
        FavoriteCoursePackageFragment fragment = new FavoriteCoursePackageFragment();
        fragment.activity = activity;
        fragment.mode = mode;
        fragment.mNetManager = mNetManager;
        fragment.mDaoSession = mDaoSession;
        fragment.callBack = callBack;
        return fragment;
    }

    /**
     * Returns null until onFirstUserVisible has created the adapter.
     */
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void option() {

    }

    @Override
    public void choseAll() {

    }

    @Override
    public void deleteAll() {

    }

    /**
     * Sets the selection flag on each row held in mDatas, then redraws the whole list.
     */
    private void setChose(boolean isChose) {
        for (int i = 0; i < mDatas.size(); i++) {
            CoursePackageBeanSection bean = mDatas.get(i);
            bean.t.setChose(isChose);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_favorite);
        mList = mContentView.findViewById(R.id.swipe_target);
        emptyView = mContentView.findViewById(R.id.my_favorite_empty);
        swipeToLoadLayout = mContentView.findViewById(R.id.swipeToLoadLayout);

        // Loads every stored config row, but only the first one is used.
        List<SysConfigService> configServices = mDaoSession.getSysConfigServiceDao().loadAll();
        SysConfigService configService;
        // The string resource is the default; it is replaced by the first config row's package
        // name whenever at least one row exists.
        pkgTitle = StringUtils.getStringByKey(activity, R.string.coursepackage);
        if (CheckUtil.isNotEmpty(configServices)) {
            configService = configServices.get(0);
            pkgTitle = configService.getServiceClassPackageName();
        }
    }

    @Override
    protected void setListener() {
        // Pull-down restarts from page 1, while pull-up asks for whatever page the shared counter
        // points at.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
        final Context context = getActivity();
        // The adapter is created here rather than in initView, so it exists only once the fragment
        // has first become visible.
        adapter = new HomeCourseFooterAdapter(context, R.layout.item_home_footer_course,
                R.layout.item_home_title, new ArrayList<>());
        adapter.setType(HomeCourseFooterAdapter.TYPE_FAVORITE_COURSEPACKAGE);
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(context));
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The dialog is dismissed in refresh's onComplete, so it stays up for this first request
        // only.
        getIProgressDialog().show();
        refresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row wraps its package bean in the field t; the bean's id selects the
                // package page to open.
                CoursePackageBeanSection section = (CoursePackageBeanSection) adapter.getItem(position);
                CoursePackageBean bean = section.t;
                ModeController.startCoursePackageActivity(context, bean.getId());
            }
        });
        // The favor button on a row unfavorites that row by its current adapter position.
        adapter.setViewClickListener(new HomeCourseFooterAdapter.FavorClickListener() {
            @Override
            public void onClick(int position) {
                cancelFavorite(position);
            }
        });
    }

    private void refresh() {
        // Every refresh starts from page 1; after success setData moves the counter on to 2.
        mNextRequestPage = 1;
        // Turns off the adapter's own load-more while the refresh runs; paging is driven by the
        // refresh layout instead.
        adapter.setEnableLoadMore(false);
        JsonObject object = BasicBean.newInstance(getActivity());
        object.addProperty("token", Setting.getInstance(getActivity()).getToken());
        object.addProperty("stuId", Setting.getInstance(getActivity()).getStuId());
        object.addProperty("userId", Setting.getInstance(getActivity()).getUserId());
        object.addProperty("token", Setting.getInstance(getActivity()).getToken());
        object.addProperty("schoolId", Setting.getInstance(getActivity()).getSchoolId());
        // The page size of 12 must match the 12 tested in setData, otherwise the last-page check
        // is wrong.
        object.addProperty("pageSize", 12);
        object.addProperty("page", mNextRequestPage);


        mNetManager.getApiDataFirstNet("coursePackage/queryMyCollClassPackage", object)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // The spinner is stopped before parsing, so it ends even when the server
                        // returns a failing flag.
                        swipeToLoadLayout.finishRefresh();
                        YunduoApiListResult<CoursePackageBean> listResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiListResult<CoursePackageBean>>() {
                                });
                        // A flag of 0 means success; any other flag shows the server's message and
                        // leaves the list as it was.
                        if (listResult.getFlag() == 0) {
                            mDatas.clear();
                            List<CoursePackageBean> result = listResult.getData();
                            //获取收藏的套餐内容，移除过期的数据
                            for (CoursePackageBean data : removeUnValidData(result)) {
                                //默认为不选中
                                data.setChose(false);
                                mDatas.add(new CoursePackageBeanSection(data));
                            }
                            // The empty check uses filtered rows. For example, if 12 come back and
                            // all 12 have ended, the empty hint is shown even though setData still
                            // sees 12 and keeps load-more on.
                            if (mDatas.size() == 0) {
                                showEmptyHintView();
                                activity.initOptionViewible(View.INVISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                activity.initOptionViewible(View.VISIBLE);
                            }
                            // The count passed on is the unfiltered one, 0 when the data is null.
                            setData(true, mDatas, result == null ? 0 : result.size());
                        } else {
                            noticeError(listResult.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog is dismissed only once the stream completes.
                        super.onComplete();
                        getIProgressDialog().dismiss();
                    }
                });
    }

    /**
     * Uses the counter left by the previous setData without resetting it, and shows no progress
     * dialog.
     */
    private void loadMore() {
        JsonObject object = BasicBean.newInstance(getActivity());
        object.addProperty("token", Setting.getInstance(getActivity()).getToken());
        object.addProperty("stuId", Setting.getInstance(getActivity()).getStuId());
        object.addProperty("userId", Setting.getInstance(getActivity()).getUserId());
        object.addProperty("token", Setting.getInstance(getActivity()).getToken());
        object.addProperty("schoolId", Setting.getInstance(getActivity()).getSchoolId());
        object.addProperty("pageSize", 12);
        object.addProperty("page", mNextRequestPage);


        mNetManager.getApiDataFirstNet("coursePackage/queryMyCollClassPackage", object)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // The load-more spinner is stopped before the flag is checked.
                        swipeToLoadLayout.finishLoadMore();
                        YunduoApiListResult<CoursePackageBean> listResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiListResult<CoursePackageBean>>() {
                                });
                        if (listResult.getFlag() == 0) {
                            // A fresh list holds only this page's rows, so mDatas keeps just the
                            // refreshed rows.
                            List<CoursePackageBeanSection> list = new ArrayList<>();
                            List<CoursePackageBean> result = listResult.getData();
                            //获取收藏的套餐内容，移除过期的数据
                            for (CoursePackageBean data : removeUnValidData(result)) {
                                //默认为不选中
                                data.setChose(false);
                                list.add(new CoursePackageBeanSection(data));
                            }
                            // The size check in setData sees the count the server sent. For
                            // example, if 12 come back and 2 are no longer on sale, 10 are added
                            // and load-more stays on.
                            setData(false, list, result == null ? 0 : result.size());
                        } else {
                            noticeError(listResult.getMsg());
                        }
                    }
                });

    }

    /**
     * The page counter advances on every successful response, even an empty one. Fewer than 12
     * rows from the server (received, ended packages included) is taken as the last page.
     */
    private void setData(boolean isRefresh, List<CoursePackageBeanSection> beanList, int received) {
        // For example, after a refresh it moves from 1 to 2, and each later page moves it on by
        // one.
        mNextRequestPage++;
        final int size = beanList == null ? 0 : beanList.size();
        if (isRefresh) {
            // On refresh the adapter's rows are replaced outright, even by an empty list; on
            // load-more an empty page adds nothing.
            adapter.setNewData(beanList);
        } else {
            if (size > 0) {
                adapter.addData(beanList);
            }
        }
        // For example, 12 received turns load-more on and 7 received turns it off.
        if (received < 12) {
            swipeToLoadLayout.setEnableLoadMore(false);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 获取收藏的套餐内容，移除过期的数据
     */
    private ArrayList<CoursePackageBean> removeUnValidData(List<CoursePackageBean> result){
        // Always returns a non-null list in the server's order, empty when the input is null or
        // empty.
        ArrayList<CoursePackageBean> resultList = new ArrayList<>();
        if (CheckUtil.isNotEmpty(result)){
            for (CoursePackageBean bean:result) {
                //去除结束的套餐
                if (PublishStatusEnum.getTypeEnumByName(bean.getPublishStatus()) == PublishStatusEnum.CLASS_ON_SALE){
                    resultList.add(bean);
                }
            }
        }
        return resultList;
    }

    /**
     * The hint reads prefix with title, then the blue title, then a closing phrase; a click on the
     * hint opens the course package screen.
     */
    private void showEmptyHintView() {
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        SpecialTextUnit pkgTile = new SpecialTextUnit(pkgTitle)
                .setTextColor(CommonUtil.getColor(R.color.blue));
        // The plain prefix already contains the title once before the blue copy is appended.
        SpecialTextUnit firstStr = new SpecialTextUnit("您还没有收藏" + pkgTitle + "，不如去");
        simplifySpanBuild.append(firstStr).append(pkgTile).append("看看吧.");
        emptyView.setHintContent(simplifySpanBuild.build());
        emptyView.setVisibility(View.VISIBLE);
        emptyView.addClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CoursePackageActivity.class);
                activity.startActivity(intent);
            }
        });

    }

    private void cancelFavorite(final int position) {
        // The id is read from the adapter's data at the clicked position before the request goes
        // out.
        int packageId = adapter.getData().get(position).t.getId();
        JsonArray ids = new JsonArray();
        // The server takes a JSON array of ids, here holding exactly one.
        ids.add(packageId);
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance(activity).getToken());
        object.addProperty("userId", Setting.getInstance(activity).getUserId());
        object.add("cpId", ids);
        // NO_CACHE makes this call always go to the network.
        mNetManager.getApiData("coursePackage/delCollClassPackage", object, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                        });
                        // The reply is parsed as a raw JSON object, and its flag and msg fields
                        // are read by name.
                        int flag = jsonObject.get("flag").getAsInt();
                        if (flag == 0) {
                            // noticeError is used to show the success message as well.
                            noticeError("取消收藏成功");
                            // Removes the row by the position captured at click time, then
                            // rechecks whether the list is now empty.
                            adapter.remove(position);
                            if (adapter.getData().size() == 0) {
                                showEmptyHintView();
                                activity.initOptionViewible(View.INVISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                activity.initOptionViewible(View.VISIBLE);
                            }
                        } else {
                            noticeError(jsonObject.get("msg").getAsString());
                        }
                    }
                });

    }
}
