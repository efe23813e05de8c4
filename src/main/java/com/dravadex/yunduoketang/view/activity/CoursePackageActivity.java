package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBeanSection;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.HomeCoursePkgMode1Adapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The school's course packages on sale, a page at a time.
 */
public class CoursePackageActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    @Inject
    NetManager mNetManager;

    private SmartRefreshLayout swipeToLoadLayout;
    private HomeCoursePkgMode1Adapter mAdapter;
    private int mNextPage = 1;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_package);
        ((TextView) findViewById(R.id.title)).setText(R.string.coursepackage);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        RecyclerView list = findViewById(R.id.swipe_target);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeCoursePkgMode1Adapter(this, new ArrayList<>());
        mAdapter.setType(HomeCoursePkgMode1Adapter.TYPE_SHOW_COURSEPACKAGE);
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ModeController.startCoursePackageActivity(this, mAdapter.getItem(position).t.getId()));
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> getData(1));
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> getData(mNextPage));
        swipeToLoadLayout.autoRefresh();
    }

    private void getData(int page) {
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        mNetManager.postApiDataNoCache("coursePackage/queryClassPackageNew", jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<CoursePackageBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CoursePackageBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            List<CoursePackageBeanSection> sections = new ArrayList<>();
                            for (CoursePackageBean bean : result.getData()) {
                                sections.add(new CoursePackageBeanSection(bean));
                            }
                            if (page == 1) {
                                mAdapter.setNewData(sections);
                            } else {
                                mAdapter.addData(sections);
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
