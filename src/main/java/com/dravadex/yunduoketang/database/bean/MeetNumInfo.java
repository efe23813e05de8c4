package com.dravadex.yunduoketang.database.bean;

public class MeetNumInfo {

    private Long id;

    public MeetNumInfo(Long id) {
        this.id = id;
    }

    public MeetNumInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
