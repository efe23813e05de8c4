package com.dravadex.yunduoketang.net.response.bean;

/**
 * A subject's question-bank version on the server: its time stamp and the zip to download. The
 * subject and the downloaded file are set here.
 */
public class CheckTikuVersionBean {
    private long timestamp;
    private String url;
    private int subjectId;
    private String localPath;

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
