/*
 * Holds one answer record in the same eleven boxed fields as TikuUserExerciseAnswer, declared and
 * taken by the constructor in a different order, with remoteId, isNet and syncFlag coming directly
 * after id. Each getter and setter only reads or writes its own field, with no checks and no
 * derived values, and the no-argument constructor leaves all fields null.
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuUserExerciseAnswerNet {

    private Long id;
    private Integer remoteId;
    private Integer isNet;
    private Integer syncFlag;
    private Integer userExerciseId;
    private Integer userId;
    private Integer topicId;
    private Integer correctFlag;
    private String userAnswer;
    private Double score;
    private Integer markerFlag;

    /**
     * Stores the arguments exactly as passed. Both answer constructors have the same type at every
     * position, so an argument list written for TikuUserExerciseAnswer compiles here but shifts
     * the values; for example, its userExerciseId lands in remoteId and its syncFlag lands in
     * topicId.
     */
    public TikuUserExerciseAnswerNet(Long id, Integer remoteId, Integer isNet, Integer syncFlag, Integer userExerciseId, Integer userId, Integer topicId, Integer correctFlag, String userAnswer, Double score, Integer markerFlag) {
        this.id = id;
        this.remoteId = remoteId;
        this.isNet = isNet;
        this.syncFlag = syncFlag;
        this.userExerciseId = userExerciseId;
        this.userId = userId;
        this.topicId = topicId;
        this.correctFlag = correctFlag;
        this.userAnswer = userAnswer;
        this.score = score;
        this.markerFlag = markerFlag;
    }

    /**
     * All eleven fields start null until their setters run.
     */
    public TikuUserExerciseAnswerNet() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Integer getUserExerciseId() {
        return userExerciseId;
    }

    public void setUserExerciseId(Integer userExerciseId) {
        this.userExerciseId = userExerciseId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public Integer getCorrectFlag() {
        return correctFlag;
    }

    public void setCorrectFlag(Integer correctFlag) {
        this.correctFlag = correctFlag;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getMarkerFlag() {
        return markerFlag;
    }

    public void setMarkerFlag(Integer markerFlag) {
        this.markerFlag = markerFlag;
    }
}
