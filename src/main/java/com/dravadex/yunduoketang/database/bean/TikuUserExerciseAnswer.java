package com.dravadex.yunduoketang.database.bean;

public class TikuUserExerciseAnswer {

    private Long id;
    private Integer userExerciseId;
    private Integer userId;
    private Integer topicId;

    public TikuUserExerciseAnswer(Long id, Integer userExerciseId, Integer userId, Integer topicId) {
        this.id = id;
        this.userExerciseId = userExerciseId;
        this.userId = userId;
        this.topicId = topicId;
    }

    public TikuUserExerciseAnswer() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
