package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * The member levels and the courses discounted for the one asked for.
 */
public class VipPrivilegeBean {
    private List<CmlcsBean> cmlcs;
    private List<CourseBean> vipCourses;

    public List<CmlcsBean> getCmlcs() {
        return cmlcs;
    }

    public List<CourseBean> getVipCourses() {
        return vipCourses;
    }
}
