package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.NewsAdapter;
import com.dravadex.yunduoketang.view.bean.NewsBean;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

/**
 * The school's news, ten a page: pull refreshes, pushing at the end loads the next page.
 */
public class NewsActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    @Inject
    NetManager mNetManager;

    private SmartRefreshLayout swipeToLoadLayout;
    private NewsAdapter mAdapter;
    private int mNextPage = 1;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ((TextView) findViewById(R.id.title)).setText(R.string.news);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        RecyclerView list = findViewById(R.id.swipe_target);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewsAdapter(null);
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(this, YunduoBrowerActivity.class)
                .putExtra("NEWS_ID", mAdapter.getItem(position).getId())));
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> getData(1));
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> getData(mNextPage));
        swipeToLoadLayout.autoRefresh();
    }

    private void getData(int page) {
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        mNetManager.postApiDataNoCache(UrlList.NEWS_LIST, jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<NewsBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<NewsBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            if (page == 1) {
                                mAdapter.setNewData(result.getData());
                            } else {
                                mAdapter.addData(result.getData());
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
