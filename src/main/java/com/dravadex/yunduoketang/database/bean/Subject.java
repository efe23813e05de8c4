/*
 * Holds a Long id with two Integer references, subjectId and tikuId, all nullable and stored
 * exactly as passed in.
 */
package com.dravadex.yunduoketang.database.bean;

public class Subject {

    private Long id;
    /**
     * subjectId and tikuId are Integer while id is Long, so these values have a narrower range
     * than the key. The two Integers are adjacent in the constructor, and swapping them compiles
     * silently.
     */
    private Integer subjectId;
    private Integer tikuId;

    public Subject(Long id, Integer subjectId, Integer tikuId) {
        this.id = id;
        this.subjectId = subjectId;
        this.tikuId = tikuId;
    }

    public Subject() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public Integer getTikuId() {
        return tikuId;
    }

    public void setTikuId(Integer tikuId) {
        this.tikuId = tikuId;
    }
}
