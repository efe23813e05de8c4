/*
 * One open course as deserialized; there are no setters.
 */
package com.dravadex.yunduoketang.net.response.bean;

public class OpenCourseBean {
    private String openCourseName;
    private String cover;
    private String teacherName;
    /**
     * The name differs from startTime; both are kept as the reply sends them.
     */
    private String startOpenData;
    private String startTime;
    /**
     * Raw int state, 0 when absent.
     */
    private int playStatus;

    public String getOpenCourseName() {
        return openCourseName;
    }

    public String getCover() {
        return cover;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getStartOpenData() {
        return startOpenData;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getPlayStatus() {
        return playStatus;
    }
}
