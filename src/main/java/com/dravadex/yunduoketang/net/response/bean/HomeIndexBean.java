/*
 * Read-only holder for one home-page reply; each list is null when its key is missing, so readers
 * check before iterating.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.dravadex.yunduoketang.view.bean.HomeTopTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: its nav icons, course sections, packages, open courses and news.
 */
public class HomeIndexBean {
    /**
     * Primitive, so an absent key reads 0.
     */
    private int showVip;
    private List<HomeTopTabBean> navBars;
    private List<CourseItemBean> courseItems;
    private List<CoursePackageBean> coursePackages;
    /**
     * Declared as ArrayList rather than List, so their getters hand back ArrayList, which callers
     * can pass where that concrete type is required.
     */
    private ArrayList<OpenCourseBean> openCourses;
    private ArrayList<NewsListBean> news;

    public int getShowVip() {
        return showVip;
    }

    public List<HomeTopTabBean> getNavBars() {
        return navBars;
    }

    public List<CourseItemBean> getCourseItems() {
        return courseItems;
    }

    public List<CoursePackageBean> getCoursePackages() {
        return coursePackages;
    }

    public ArrayList<OpenCourseBean> getOpenCourses() {
        return openCourses;
    }

    public ArrayList<NewsListBean> getNews() {
        return news;
    }
}
