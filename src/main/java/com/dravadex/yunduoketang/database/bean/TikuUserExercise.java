/*
 * Holds one user exercise record as a plain mutable object of twenty boxed fields, with a
 * constructor that fills all of them, a no-argument constructor that leaves all of them null, and
 * one getter and one setter per field. No accessor computes or checks anything, so agreement
 * between totalTopic, correctTopic and errorTopic, or between startTime, endTime and useTime, is
 * up to the callers. TikuUserExerciseNet has the same twenty fields with the same types, declared
 * in another order.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * Declares no equals or hashCode, so two instances holding identical values compare unequal and
 * count as different keys in a HashMap or HashSet.
 */
public class TikuUserExercise {

    /**
     * id is the only identifier typed Long. exerciseId, userId, remoteId, categoryId, subjectId
     * and companyId are Integer, so moving a value between them and id needs an explicit
     * conversion.
     */
    private Long id;
    private Integer exerciseId;
    private Integer userId;
    private String exerciseType;
    /**
     * startTime and endTime are Long while useTime is Integer. Nothing here derives one from the
     * others, so a caller that sets endTime must also set useTime itself if the two should agree.
     */
    private Long startTime;
    private String status;
    private Integer totalTopic;
    private Integer categoryId;
    private Integer subjectId;
    private Integer companyId;
    private Integer topicMode;
    private Integer remoteId;
    private Integer isNet;
    private Integer syncFlag;
    private Integer useTime;
    private Long endTime;
    private String comment;
    private Integer correctTopic;
    private Integer errorTopic;
    private Double exerciseScore;

    /**
     * Assigns each argument straight to its field, with no copying and no checks. Nine Integer
     * parameters run in a row from totalTopic to useTime, so swapping two of them still compiles;
     * for example, passing subjectId before categoryId stores each value in the other's field.
     */
    public TikuUserExercise(Long id, Integer exerciseId, Integer userId, String exerciseType, Long startTime, String status, Integer totalTopic, Integer categoryId, Integer subjectId, Integer companyId, Integer topicMode, Integer remoteId, Integer isNet, Integer syncFlag, Integer useTime, Long endTime, String comment, Integer correctTopic, Integer errorTopic, Double exerciseScore) {
        this.id = id;
        this.exerciseId = exerciseId;
        this.userId = userId;
        this.exerciseType = exerciseType;
        this.startTime = startTime;
        this.status = status;
        this.totalTopic = totalTopic;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.companyId = companyId;
        this.topicMode = topicMode;
        this.remoteId = remoteId;
        this.isNet = isNet;
        this.syncFlag = syncFlag;
        this.useTime = useTime;
        this.endTime = endTime;
        this.comment = comment;
        this.correctTopic = correctTopic;
        this.errorTopic = errorTopic;
        this.exerciseScore = exerciseScore;
    }

    /**
     * Leaves every field null, so each getter returns null until its setter runs. Unboxing
     * getTotalTopic() or getUseTime() into an int at that point throws a NullPointerException.
     */
    public TikuUserExercise() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(Integer exerciseId) {
        this.exerciseId = exerciseId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getTotalTopic() {
        return totalTopic;
    }

    public void setTotalTopic(Integer totalTopic) {
        this.totalTopic = totalTopic;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getTopicMode() {
        return topicMode;
    }

    public void setTopicMode(Integer topicMode) {
        this.topicMode = topicMode;
    }

    public Integer getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Integer remoteId) {
        this.remoteId = remoteId;
    }

    public Integer getIsNet() {
        return isNet;
    }

    public void setIsNet(Integer isNet) {
        this.isNet = isNet;
    }

    public Integer getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(Integer syncFlag) {
        this.syncFlag = syncFlag;
    }

    public Integer getUseTime() {
        return useTime;
    }

    public void setUseTime(Integer useTime) {
        this.useTime = useTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getCorrectTopic() {
        return correctTopic;
    }

    public void setCorrectTopic(Integer correctTopic) {
        this.correctTopic = correctTopic;
    }

    public Integer getErrorTopic() {
        return errorTopic;
    }

    public void setErrorTopic(Integer errorTopic) {
        this.errorTopic = errorTopic;
    }

    public Double getExerciseScore() {
        return exerciseScore;
    }

    public void setExerciseScore(Double exerciseScore) {
        this.exerciseScore = exerciseScore;
    }
}
