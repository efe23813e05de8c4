package com.dravadex.yunduoketang.view.bean;

/**
 * A work unit or the place that it belongs to.
 */
public class GroupBean {
    private long id;
    private String groupName;

    public long getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }
}
