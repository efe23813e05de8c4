/*
 * Drives PagedListActivity with the UrlList.MY_POINTS endpoint. rows flattens each page of month
 * entries into one mixed list for MyPointsAdapter. Each month gives a type 1 header holding its
 * year-month and its obtained and used totals as strings, followed by one type 2 item per record.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.view.adapter.MyPointsAdapter;
import com.dravadex.yunduoketang.view.bean.MultipleItem;
import com.dravadex.yunduoketang.view.bean.MyPointsBean;
import com.dravadex.yunduoketang.view.bean.MyPointsHeadBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * My points by month, newest first: each month's gains and losses, then its records.
 */
public class MyPointsActivity extends PagedListActivity<MyPointsBean.DataBean, MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> {

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts with no data; each page arrives later as the rows built below.
        initList(R.string.my_points, new MyPointsAdapter(null), UrlList.MY_POINTS, new TypeToken<YunduoApiListResult<MyPointsBean.DataBean>>() {
        });
    }

    @Override
    protected List<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> rows(List<MyPointsBean.DataBean> entries) {
        List<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> items = new ArrayList<>();
        for (MyPointsBean.DataBean month : entries) {
            // The header fills only the first slot and a record only the second; for example, a
            // month with three records yields four items in a row.
            items.add(new MultipleItem<>(1, new MyPointsHeadBean(month.getYearMonth(),
                    String.valueOf(month.getObtain()), String.valueOf(month.getUse())), null));
            for (MyPointsBean.DataBean.DataListBean record : month.getDataList()) {
                // Records keep the order of the month's data list, under their own month header.
                items.add(new MultipleItem<>(2, null, record));
            }
        }
        return items;
    }
}
