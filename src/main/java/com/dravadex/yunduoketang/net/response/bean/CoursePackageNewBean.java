/*
 * Deserialized read-only apart from hasColl, which callers can change after a collect or uncollect
 * without reloading the package.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * A course package as its detail screen shows it, with the user's collect and buy state.
 */
public class CoursePackageNewBean {
    private int id;
    private int comId;
    private String name;
    private String cover;
    private double realPrice;
    private int sellType;
    /**
     * Kept as the raw int flag from the reply.
     */
    private int delFlag;
    private String description;
    /**
     * The only setter here, so only the collect state can be changed after deserialization.
     */
    private int hasColl;
    /**
     * Raw int flag, 0 when the reply leaves it out.
     */
    private int buyFlag;
    /**
     * Null when the reply has no courses key.
     */
    private List<CourseBean> courses;

    public int getId() {
        return id;
    }

    public int getComId() {
        return comId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public int getSellType() {
        return sellType;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getDescription() {
        return description;
    }

    public int getHasColl() {
        return hasColl;
    }

    public void setHasColl(int hasColl) {
        this.hasColl = hasColl;
    }

    public int getBuyFlag() {
        return buyFlag;
    }

    public List<CourseBean> getCourses() {
        return courses;
    }
}
