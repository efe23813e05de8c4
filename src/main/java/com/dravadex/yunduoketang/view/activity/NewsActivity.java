/*
 * Lists news entries through PagedListActivity: onCreate builds the adapter and its click handler,
 * and initList loads pages from UrlList.NEWS_LIST. Each entry is already a row, so rows hands the
 * page back unchanged.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.view.adapter.NewsAdapter;
import com.dravadex.yunduoketang.view.bean.NewsBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The school's news, ten a page: pull refreshes, pushing at the end loads the next page.
 */
public class NewsActivity extends PagedListActivity<NewsBean, NewsBean> {

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts empty; the first page fills it when the automatic refresh in initList
        // returns.
        NewsAdapter adapter = new NewsAdapter(null);
        // The item is read from the adapter at click time, so its id matches the row now shown,
        // even after later pages were appended.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, YunduoBrowerActivity.class)
                .putExtra("NEWS_ID", adapter.getItem(position).getId())));
        initList(R.string.news, adapter, UrlList.NEWS_LIST, new TypeToken<YunduoApiListResult<NewsBean>>() {
        });
    }

    @Override
    protected List<NewsBean> rows(List<NewsBean> entries) {
        return entries;
    }
}
