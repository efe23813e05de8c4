/*
 * Holds one record of fourteen boxed fields tied to a user and a topic, with a full constructor, a
 * no-argument constructor that leaves everything null, and one getter and setter per field.
 * Accessors only store and return values; nothing is checked or derived. Compared with the
 * exercise classes, this one has parentId, topicType, addTime, delFlag and clientId, and it has no
 * isNet field.
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuUserWrong {

    private Long id;
    private Integer remoteId;
    private Integer syncFlag;
    private Integer userId;
    private Integer topicId;
    private Integer parentId;
    private String topicType;
    private Long addTime;
    private String userAnswer;
    /**
     * Stored as given. Nothing here filters on delFlag, so a record with any delFlag value reads
     * back through the getters like any other.
     */
    private Integer delFlag;
    private Integer categoryId;
    private Integer subjectId;
    private Integer companyId;
    private Integer clientId;

    /**
     * Assigns the arguments in declaration order. The parameters contain two runs of five
     * Integers, remoteId to parentId and delFlag to clientId, so swapping two within a run, such
     * as topicId and parentId, compiles and stores each value in the other's field.
     */
    public TikuUserWrong(Long id, Integer remoteId, Integer syncFlag, Integer userId, Integer topicId, Integer parentId, String topicType, Long addTime, String userAnswer, Integer delFlag, Integer categoryId, Integer subjectId, Integer companyId, Integer clientId) {
        this.id = id;
        this.remoteId = remoteId;
        this.syncFlag = syncFlag;
        this.userId = userId;
        this.topicId = topicId;
        this.parentId = parentId;
        this.topicType = topicType;
        this.addTime = addTime;
        this.userAnswer = userAnswer;
        this.delFlag = delFlag;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.companyId = companyId;
        this.clientId = clientId;
    }

    /**
     * Leaves all fourteen fields null; addTime and the ids read back as null until they are set.
     */
    public TikuUserWrong() {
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

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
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

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }
}
