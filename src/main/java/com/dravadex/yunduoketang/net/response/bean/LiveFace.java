/*
 * One lesson as deserialized, or a placeholder built from an id alone.
 */
package com.dravadex.yunduoketang.net.response.bean;

/**
 * A live or face-to-face lesson of a course; times are "yyyy-MM-dd HH:mm:ss".
 */
public class LiveFace {
    private long id;
    private String name;
    private String startTime;
    private String endTime;
    private int freeFlag;

    public LiveFace() {
    }

    /**
     * Sets only the id; name and times stay null and freeFlag stays 0.
     */
    public LiveFace(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Raw int flag, 0 when absent.
     */
    public int getFreeFlag() {
        return freeFlag;
    }
}
