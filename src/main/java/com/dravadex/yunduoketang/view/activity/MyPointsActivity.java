package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.MyPointsAdapter;
import com.dravadex.yunduoketang.view.bean.MultipleItem;
import com.dravadex.yunduoketang.view.bean.MyPointsBean;
import com.dravadex.yunduoketang.view.bean.MyPointsHeadBean;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * My points by month, newest first: each month's gains and losses, then its records.
 */
public class MyPointsActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    @Inject
    NetManager mNetManager;

    private SmartRefreshLayout swipeToLoadLayout;
    private MyPointsAdapter mAdapter;
    private int mNextPage = 1;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        ((TextView) findViewById(R.id.title)).setText(R.string.my_points);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        RecyclerView list = findViewById(R.id.swipe_target);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyPointsAdapter(null);
        list.setAdapter(mAdapter);
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> getData(1));
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> getData(mNextPage));
        swipeToLoadLayout.autoRefresh();
    }

    private void getData(int page) {
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        mNetManager.postApiDataNoCache(UrlList.MY_POINTS, jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        MyPointsBean result = JsonUtil.json2Bean(response.body(), MyPointsBean.class);
                        if (result.getFlag() == 0) {
                            List<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> items = new ArrayList<>();
                            for (MyPointsBean.DataBean month : result.getData()) {
                                items.add(new MultipleItem<>(1, new MyPointsHeadBean(month.getYearMonth(),
                                        String.valueOf(month.getObtain()), String.valueOf(month.getUse())), null));
                                for (MyPointsBean.DataBean.DataListBean record : month.getDataList()) {
                                    items.add(new MultipleItem<>(2, null, record));
                                }
                            }
                            if (page == 1) {
                                mAdapter.setNewData(items);
                            } else {
                                mAdapter.addData(items);
                            }
                            mNextPage = page + 1;
                            swipeToLoadLayout.setEnableLoadMore(result.getData().size() >= PAGE_SIZE);
                        } else {
                            noticeError(result.getMsg());
                        }
                        swipeToLoadLayout.finishRefresh();
                        swipeToLoadLayout.finishLoadMore();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        noticeError(getString(R.string.network_error));
                        swipeToLoadLayout.finishRefresh();
                        swipeToLoadLayout.finishLoadMore();
                    }
                });
    }
}
