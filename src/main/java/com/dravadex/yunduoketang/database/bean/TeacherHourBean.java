/*
 * Holds an id, an Integer isHasMeetHour, a teacherName and a startTime. All four are nullable and
 * set through the constructor or the setters, with no validation.
 */
package com.dravadex.yunduoketang.database.bean;

public class TeacherHourBean {

    private Long id;
    /**
     * isHasMeetHour is an Integer rather than a boolean, so it can be null or any number. No
     * method restricts which values it takes.
     */
    private Integer isHasMeetHour;
    private String teacherName;
    /**
     * startTime is kept as a String, so any parsing into a time is left to callers and no format
     * is enforced here.
     */
    private String startTime;

    /**
     * teacherName and startTime are adjacent String parameters, so passing them in swapped order
     * compiles without error.
     */
    public TeacherHourBean(Long id, Integer isHasMeetHour, String teacherName, String startTime) {
        this.id = id;
        this.isHasMeetHour = isHasMeetHour;
        this.teacherName = teacherName;
        this.startTime = startTime;
    }

    public TeacherHourBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsHasMeetHour() {
        return isHasMeetHour;
    }

    public void setIsHasMeetHour(Integer isHasMeetHour) {
        this.isHasMeetHour = isHasMeetHour;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
