/*
 * Base for server-paged list screens. A subclass calls initList once with its adapter, path and
 * result type; this sets up the layout and the refresh layout's listeners, then starts the first
 * load. getData posts the page request, parses the reply with the stored TypeToken, turns entries
 * into rows through the subclass's rows, and either replaces or appends the adapter's data.
 * mNextPage holds the page after the last one loaded, and load-more stays enabled only while the
 * last page came back full.
 */
package com.dravadex.yunduoketang.view.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * A list screen loaded ten entries a page: pull refreshes, pushing at the end loads the next page.
 * E is an entry of the server's page, T a row of the list.
 */
public abstract class PagedListActivity<E, T> extends BaseActivity {
    /**
     * Sent as pageSize and compared with each reply's size; a page shorter than this marks the end
     * of the list.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Not injected here; subclasses such as NewsActivity inject themselves, and Dagger fills this
     * superclass field as well before getData needs it.
     */
    @Inject
    NetManager mNetManager;

    private SmartRefreshLayout swipeToLoadLayout;
    private BaseQuickAdapter<T, ?> mAdapter;
    private String mUrl;
    private TypeToken<YunduoApiListResult<E>> mType;
    /**
     * The page load-more asks for. Each successful load sets it to page + 1, so a refresh of page
     * 1 resets it to 2.
     */
    private int mNextPage = 1;

    /**
     * Shows the list under the title with its adapter, and loads the first page of the path.
     */
    protected void initList(int titleId, BaseQuickAdapter<T, ?> adapter, String url, TypeToken<YunduoApiListResult<E>> type) {
        setContentView(R.layout.activity_paged_list);
        ((TextView) findViewById(R.id.title)).setText(titleId);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        RecyclerView list = findViewById(R.id.swipe_target);
        list.setLayoutManager(new LinearLayoutManager(this));
        // getData reads mAdapter, mUrl and mType, so these must be set before the first load
        // starts below.
        mAdapter = adapter;
        mUrl = url;
        mType = type;
        list.setAdapter(adapter);
        // A refresh always asks for page 1, which discards rows from later pages; load-more asks
        // for mNextPage.
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> getData(1));
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> getData(mNextPage));
        // autoRefresh fires the refresh listener, so the first page loads through getData(1), just
        // like a pull.
        swipeToLoadLayout.autoRefresh();
    }

    /**
     * The rows that show a page's entries.
     */
    protected abstract List<T> rows(List<E> entries);

    private void getData(int page) {
        // Each request carries the session token with the page number and size; pages count from
        // 1.
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        mNetManager.postApiDataNoCache(mUrl, jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<E> result = JsonUtil.json2Bean(response.body(), mType);
                        // Flag 0 means success; any other flag shows the server's message and
                        // leaves the list and mNextPage unchanged.
                        if (result.getFlag() == 0) {
                            if (page == 1) {
                                mAdapter.setNewData(rows(result.getData()));
                            } else {
                                mAdapter.addData(rows(result.getData()));
                            }
                            mNextPage = page + 1;
                            // Example: a page of 10 entries keeps load-more on; a page of 7 turns
                            // it off until a refresh brings back a full first page.
                            swipeToLoadLayout.setEnableLoadMore(result.getData().size() >= PAGE_SIZE);
                        } else {
                            noticeError(result.getMsg());
                        }
                        // The same handler serves both gestures, so it ends both; only one of them
                        // is in progress.
                        swipeToLoadLayout.finishRefresh();
                        swipeToLoadLayout.finishLoadMore();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // On failure only the message is shown and mNextPage stays put, so the
                        // next load-more asks for the same page again.
                        noticeError(getString(R.string.network_error));
                        swipeToLoadLayout.finishRefresh();
                        swipeToLoadLayout.finishLoadMore();
                    }
                });
    }
}
