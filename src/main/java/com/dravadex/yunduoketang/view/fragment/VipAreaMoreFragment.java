/*
 * Shows a list of courses in two columns and opens a course's detail screen on click. The host
 * screen pushes the courses through initData, which may come before or after the view exists.
 * showCourses runs from both initView and initData and draws only once both are there. Pulling
 * down asks the host to fetch again, and initData ends the refresh.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBeanSection;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaMoreActivity;
import com.dravadex.yunduoketang.view.adapter.HomeCourseMode1Adapter;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A member level's tab: its courses at the member price, in two columns; a pull asks the screen
 * for them again.
 */
public class VipAreaMoreFragment extends BaseFragment {
    VipAreaMoreActivity activity;
    RecyclerView mList;
    SmartRefreshLayout swipeToLoadLayout;
    private List<CourseBean> mCourses;

    /**
     * The host is kept so that a pull to refresh can ask it for data.
     */
    public static VipAreaMoreFragment newInstance(VipAreaMoreActivity activity) {
        VipAreaMoreFragment fragment = new VipAreaMoreFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_list);
        mList = mContentView.findViewById(R.id.swipe_target);
        swipeToLoadLayout = mContentView.findViewById(R.id.swipeToLoadLayout);
        mList.setLayoutManager(new GridLayoutManager(context, 2));
        // Only pull-to-refresh is used; loading more is switched off.
        swipeToLoadLayout.setEnableLoadMore(false);
        // Draws any courses that arrived before the view was created.
        showCourses();
    }

    @Override
    protected void setListener() {
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> activity.getData());
    }

    /**
     * Keeps the courses; they show once the page has its view.
     */
    public void initData(List<CourseBean> courses) {
        mCourses = courses;
        showCourses();
        refreshComplete();
    }

    /**
     * Each call builds a fresh adapter, and every section records its index, so three courses get
     * postion 0, 1 and 2.
     */
    private void showCourses() {
        if (mList == null || mCourses == null) {
            return;
        }
        List<CourseBeanSection> sections = new ArrayList<>();
        for (CourseBean course : mCourses) {
            CourseBeanSection section = new CourseBeanSection(course);
            section.postion = sections.size();
            sections.add(section);
        }
        HomeCourseMode1Adapter adapter = new HomeCourseMode1Adapter(context, true, sections);
        adapter.setShowCurrentPrice(true);
        // The clicked section's class type id is passed as a long under COURSE_ID.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(context, MeetCourseDetailActivity.class)
                .putExtra("COURSE_ID", (long) sections.get(position).t.getClassTypeId())));
        mList.setAdapter(adapter);
    }

    /**
     * True once initData has run, even with an empty list.
     */
    public boolean isInitData() {
        return mCourses != null;
    }

    public void refreshComplete() {
        // May be called before the view exists, when there is nothing to stop.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.finishRefresh();
        }
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }
}
