package com.dravadex.yunduoketang.net.response.bean;

/**
 * The server's id for a local row that was sent to it.
 */
public class SyncResBean {
    private Long localId;
    private Integer remoteId;

    public Long getLocalId() {
        return localId;
    }

    public Integer getRemoteId() {
        return remoteId;
    }
}
