/*
 * Holds eleven nullable fields for one collected-topic row: a Long id and a Long addTime, a String
 * topicType, and eight Integer fields. The constructor assigns them all in order, and each can
 * also be set on its own. No method validates, defaults or relates any field, so a row built with
 * the no-argument constructor reads null everywhere until filled.
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuUserCollect {

    private Long id;
    private Integer remoteId;
    /**
     * syncFlag is an Integer rather than a boolean, so null and any number are accepted. This
     * class gives no meaning to particular values.
     */
    private Integer syncFlag;
    /**
     * userId, topicId, categoryId, subjectId and companyId are all Integer, while the key id is
     * Long, so these references have a narrower range than the key.
     */
    private Integer userId;
    private Integer topicId;
    private String topicType;
    private Integer categoryId;
    private Integer subjectId;
    private Integer companyId;
    /**
     * addTime is a Long with no unit fixed here. It stays null until set, so unboxing it before
     * then throws NullPointerException.
     */
    private Long addTime;
    /**
     * delFlag is an Integer kept alongside the other fields, and no method filters or hides rows
     * based on its value.
     */
    private Integer delFlag;

    /**
     * Of the eleven parameters, nine are Integer or Long ids and flags in long runs, such as
     * remoteId through topicId. A misplaced argument compiles silently; for example, swapping
     * categoryId and subjectId stores each in the other's field.
     */
    public TikuUserCollect(Long id, Integer remoteId, Integer syncFlag, Integer userId, Integer topicId, String topicType, Integer categoryId, Integer subjectId, Integer companyId, Long addTime, Integer delFlag) {
        this.id = id;
        this.remoteId = remoteId;
        this.syncFlag = syncFlag;
        this.userId = userId;
        this.topicId = topicId;
        this.topicType = topicType;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.companyId = companyId;
        this.addTime = addTime;
        this.delFlag = delFlag;
    }

    public TikuUserCollect() {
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

    public Integer getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(Integer syncFlag) {
        this.syncFlag = syncFlag;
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

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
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

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }
}
