/*
 * Holds a Long id plus three Integer fields, remoteId, isNet and syncFlag, each nullable and
 * stored as given with no checks.
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuUserBatchNet {

    private Long id;
    private Integer remoteId;
    /**
     * isNet and syncFlag are Integer rather than boolean, so each can hold null or any number.
     * This class assigns no meaning to particular values.
     */
    private Integer isNet;
    private Integer syncFlag;

    /**
     * The last three parameters are all Integer, so swapping any two of them compiles without
     * error.
     */
    public TikuUserBatchNet(Long id, Integer remoteId, Integer isNet, Integer syncFlag) {
        this.id = id;
        this.remoteId = remoteId;
        this.isNet = isNet;
        this.syncFlag = syncFlag;
    }

    public TikuUserBatchNet() {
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
}
