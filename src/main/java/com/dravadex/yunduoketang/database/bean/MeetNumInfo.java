/*
 * Holds an id and two Integer counts, totalClassHour and lessonPlan, each nullable and stored as
 * given.
 */
package com.dravadex.yunduoketang.database.bean;

public class MeetNumInfo {

    private Long id;
    /**
     * No method relates the two counts to each other or checks their sign, so a lessonPlan of 0, a
     * negative value or null are all kept.
     */
    private Integer totalClassHour;
    private Integer lessonPlan;

    /**
     * Both counts are Integer, so passing them in swapped order compiles silently.
     */
    public MeetNumInfo(Long id, Integer totalClassHour, Integer lessonPlan) {
        this.id = id;
        this.totalClassHour = totalClassHour;
        this.lessonPlan = lessonPlan;
    }

    public MeetNumInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTotalClassHour() {
        return totalClassHour;
    }

    public void setTotalClassHour(Integer totalClassHour) {
        this.totalClassHour = totalClassHour;
    }

    public Integer getLessonPlan() {
        return lessonPlan;
    }

    public void setLessonPlan(Integer lessonPlan) {
        this.lessonPlan = lessonPlan;
    }
}
