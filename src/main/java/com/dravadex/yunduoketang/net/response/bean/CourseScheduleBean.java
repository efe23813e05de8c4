package com.dravadex.yunduoketang.net.response.bean;

import java.util.Date;

/**
 * A lesson of my timetable; times are "yyyy-MM-dd HH:mm:ss". headDate is the day it is listed
 * under; an empty bean stands for a day without lessons.
 */
public class CourseScheduleBean {
    private String type;
    private long lessonId;
    private long classTypeId;
    private String courseName;
    private String teacherName;
    private String startTime;
    private String endTime;
    private transient Date headDate;
    private transient boolean empty;

    public CourseScheduleBean() {
    }

    public CourseScheduleBean(boolean empty) {
        this.empty = empty;
    }

    public String getType() {
        return type;
    }

    public long getLessonId() {
        return lessonId;
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Date getHeadDate() {
        return headDate;
    }

    public void setHeadDate(Date headDate) {
        this.headDate = headDate;
    }

    public boolean isEmpty() {
        return empty;
    }
}
