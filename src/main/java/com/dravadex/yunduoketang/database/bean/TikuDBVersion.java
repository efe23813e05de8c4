/*
 * Holds an id, an Integer subjectId, a path String and a Long createTime. Each is nullable and
 * stored exactly as given by the constructor or setters.
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuDBVersion {

    private Long id;
    private Integer subjectId;
    /**
     * path is stored as given, with no check that it is well formed or non-empty.
     */
    private String path;
    /**
     * createTime is a Long with no unit or epoch fixed by this class. Null means it was never set,
     * and unboxing it would throw.
     */
    private Long createTime;

    public TikuDBVersion(Long id, Integer subjectId, String path, Long createTime) {
        this.id = id;
        this.subjectId = subjectId;
        this.path = path;
        this.createTime = createTime;
    }

    public TikuDBVersion() {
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
