/*
 * Holds five Long values: id, userId, palyUUID, lectureId and studyLength. They are filled by the
 * constructor or the setters, and no method checks or relates them. Any field may be null.
 */
package com.dravadex.yunduoketang.database.bean;

public class SubmitStudyProgressBean {

    private Long id;
    private Long userId;
    /**
     * palyUUID is typed Long, so it holds a 64-bit number rather than text. getPalyUUID and
     * setPalyUUID keep this exact spelling.
     */
    private Long palyUUID;
    private Long lectureId;
    /**
     * studyLength is a Long, and this class fixes no unit for it, so its scale is whatever the
     * caller stores.
     */
    private Long studyLength;

    /**
     * All five parameters are Long, so their position is the only thing that tells them apart at a
     * call site. For example, swapping userId and lectureId compiles and stores each in the
     * other's field.
     */
    public SubmitStudyProgressBean(Long id, Long userId, Long palyUUID, Long lectureId, Long studyLength) {
        this.id = id;
        this.userId = userId;
        this.palyUUID = palyUUID;
        this.lectureId = lectureId;
        this.studyLength = studyLength;
    }

    public SubmitStudyProgressBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getPalyUUID() {
        return palyUUID;
    }

    public void setPalyUUID(Long palyUUID) {
        this.palyUUID = palyUUID;
    }

    public Long getLectureId() {
        return lectureId;
    }

    public void setLectureId(Long lectureId) {
        this.lectureId = lectureId;
    }

    public Long getStudyLength() {
        return studyLength;
    }

    public void setStudyLength(Long studyLength) {
        this.studyLength = studyLength;
    }
}
