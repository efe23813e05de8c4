package com.dravadex.yunduoketang.database.bean;

public class TikuPaperTopic {

    private Long id;

    public TikuPaperTopic(Long id) {
        this.id = id;
    }

    public TikuPaperTopic() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
