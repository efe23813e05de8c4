package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * A course category, with its sub-categories or, on the home page, its first courses.
 */
public class CourseItemBean {
    private int id;
    private String name;
    private List<CourseItemBean> children;
    private List<CourseBean> courses;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CourseItemBean> getChildren() {
        return children;
    }

    public List<CourseBean> getCourses() {
        return courses;
    }
}
