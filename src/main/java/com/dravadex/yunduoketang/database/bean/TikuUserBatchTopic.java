/*
 * Plain holder for a single nullable Long id, assigned through the constructor or setId and
 * returned unchanged.
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuUserBatchTopic {

    private Long id;

    public TikuUserBatchTopic(Long id) {
        this.id = id;
    }

    public TikuUserBatchTopic() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
