package com.dravadex.yunduoketang.database.bean;

public class TikuUserCollect {

    private Long id;
    private Integer remoteId;
    private Integer syncFlag;

    public TikuUserCollect(Long id, Integer remoteId, Integer syncFlag) {
        this.id = id;
        this.remoteId = remoteId;
        this.syncFlag = syncFlag;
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
}
