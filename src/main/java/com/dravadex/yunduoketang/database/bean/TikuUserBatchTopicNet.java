/*
 * Has the same id, remoteId, isNet and syncFlag fields as TikuUserBatchNet, plus topicId and
 * batchId. It is a separate class with no shared supertype, so code written for one cannot take
 * the other. Every field is nullable and stored as given.
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuUserBatchTopicNet {

    private Long id;
    private Integer remoteId;
    /**
     * isNet and syncFlag are Integers, so they can be null or any number, and no method restricts
     * them.
     */
    private Integer isNet;
    private Integer syncFlag;
    /**
     * topicId and batchId are Integer references while id is Long. No method checks their values
     * or how they relate.
     */
    private Integer topicId;
    private Integer batchId;

    /**
     * Five consecutive Integer parameters follow id, so their order is the only guard at a call
     * site. For example, passing topicId and batchId swapped stores each in the other's field.
     */
    public TikuUserBatchTopicNet(Long id, Integer remoteId, Integer isNet, Integer syncFlag, Integer topicId, Integer batchId) {
        this.id = id;
        this.remoteId = remoteId;
        this.isNet = isNet;
        this.syncFlag = syncFlag;
        this.topicId = topicId;
        this.batchId = batchId;
    }

    public TikuUserBatchTopicNet() {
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

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public Integer getBatchId() {
        return batchId;
    }

    public void setBatchId(Integer batchId) {
        this.batchId = batchId;
    }
}
