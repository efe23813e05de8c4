/*
 * Reply telling whether playback may go on and, for the lecture's test, the paper, subject and
 * tiku ids and the pass mark.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * Whether a lecture may be played or its test taken, with the test's paper.
 */
public class CheckVideoPlayAndCourseTestBean {
    private boolean allowContinue;
    private int paperId;
    private int subjectId;
    private int tikuId;
    private double passMark;
    private String lectureName;
    /**
     * A boxed Long that can be null, unlike the int ids; it and lectureName are the only fields
     * with setters.
     */
    private Long lectureId;

    public boolean isAllowContinue() {
        return allowContinue;
    }

    public int getPaperId() {
        return paperId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getTikuId() {
        return tikuId;
    }

    public double getPassMark() {
        return passMark;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public Long getLectureId() {
        return lectureId;
    }

    public void setLectureId(Long lectureId) {
        this.lectureId = lectureId;
    }
}
