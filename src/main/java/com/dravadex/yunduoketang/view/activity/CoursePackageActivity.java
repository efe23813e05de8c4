/*
 * Lists course packages through PagedListActivity. onCreate builds the adapter in course-package
 * display mode and hands initList the title, the "coursePackage/queryClassPackageNew" path and the
 * response type. rows wraps each page of CoursePackageBean entries for the adapter. A tap opens
 * the package through ModeController by the tapped item's id.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBeanSection;
import com.dravadex.yunduoketang.view.adapter.HomeCoursePkgMode1Adapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The school's course packages on sale, a page at a time.
 */
public class CoursePackageActivity extends PagedListActivity<CoursePackageBean, CoursePackageBeanSection> {

    @Override
    protected void createComponent() {
        // BaseActivity.onCreate calls this hook, so injection finishes before the body of this
        // class's onCreate runs.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeCoursePkgMode1Adapter adapter = new HomeCoursePkgMode1Adapter(this, new ArrayList<>());
        adapter.setType(HomeCoursePkgMode1Adapter.TYPE_SHOW_COURSEPACKAGE);
        adapter.setOnItemClickListener((a, view, position) ->
                ModeController.startCoursePackageActivity(this, adapter.getItem(position).t.getId()));
        initList(R.string.coursepackage, adapter, "coursePackage/queryClassPackageNew", new TypeToken<YunduoApiListResult<CoursePackageBean>>() {
        });
    }

    @Override
    protected List<CoursePackageBeanSection> rows(List<CoursePackageBean> entries) {
        // Gives one section per entry in the same order; an empty page gives an empty list.
        List<CoursePackageBeanSection> sections = new ArrayList<>();
        for (CoursePackageBean bean : entries) {
            sections.add(new CoursePackageBeanSection(bean));
        }
        return sections;
    }
}
