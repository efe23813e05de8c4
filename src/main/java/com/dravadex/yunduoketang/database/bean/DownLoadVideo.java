/*
 * Holds an id, a lessonId and two String fields, state and storageType, as nullable values set by
 * the constructor or the setters.
 */
package com.dravadex.yunduoketang.database.bean;

public class DownLoadVideo {

    private Long id;
    private Long lessonId;
    /**
     * state and storageType are free-form Strings, and no method limits them to known values.
     * Callers comparing them must use equals and allow for null, since identity comparison with ==
     * can fail on equal text.
     */
    private String state;
    private String storageType;

    /**
     * id and lessonId are both Long, and state and storageType are both String, so a swapped pair
     * compiles without error.
     */
    public DownLoadVideo(Long id, Long lessonId, String state, String storageType) {
        this.id = id;
        this.lessonId = lessonId;
        this.state = state;
        this.storageType = storageType;
    }

    public DownLoadVideo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLessonId() {
        return lessonId;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }
}
