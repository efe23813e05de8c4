/*
 * Carries one lecture row as it arrives in JSON, plus state the lecture list keeps on it. Among
 * the parsed fields only studyLength has a setter, so the list can update a learner's progress in
 * place while every other server field stays read-only here. Three transient fields hold view
 * state. Gson, which JsonUtil uses, skips transient fields, so parsing leaves them at false and 0
 * until the list sets them.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A lecture of a chapter (a list row of type 1): its file, access, the user's progress (studyLength
 * in s, studyStatus 1 not begun, 2 begun, 3 finished) and its place in the list.
 */
public class YunduoLecture implements MultiItemEntity {
    private long id;
    private String lectureName;
    private String fileType;
    private String storageType;
    private String webVideoId;
    private String videoCcId;
    private String webVideoDomain;
    private String privateDomain;
    private String bjyToken;
    private long fileId;
    private int freeFlag;
    private int studyLength;
    private int studyStatus;
    private String videoLeanPercent;
    private int sort;
    private String startDate;
    private String endDate;
    private String firstFinishDate;
    /**
     * Whether this lecture is the one now playing; it is never filled from JSON.
     */
    private transient boolean playing;
    private transient boolean showBottomLine;
    private transient int parentPosition;

    @Override
    public int getItemType() {
        // The chad adapter library's multi-item adapter picks this row's layout by the value
        // returned here, so every lecture uses the layout registered for 1.
        return 1;
    }

    public long getId() {
        return id;
    }

    public String getLectureName() {
        return lectureName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getStorageType() {
        return storageType;
    }

    public String getWebVideoId() {
        return webVideoId;
    }

    public String getVideoCcId() {
        return videoCcId;
    }

    public String getWebVideoDomain() {
        return webVideoDomain;
    }

    public String getPrivateDomain() {
        return privateDomain;
    }

    public String getBjyToken() {
        return bjyToken;
    }

    public long getFileId() {
        return fileId;
    }

    public int getFreeFlag() {
        return freeFlag;
    }

    public int getStudyLength() {
        return studyLength;
    }

    /**
     * The only setter for server data, letting playback code record new progress (seconds, per the
     * class comment) without parsing the row again.
     */
    public void setStudyLength(int studyLength) {
        this.studyLength = studyLength;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public String getVideoLeanPercent() {
        return videoLeanPercent;
    }

    public int getSort() {
        return sort;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFirstFinishDate() {
        return firstFinishDate;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
