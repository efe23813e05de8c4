/*
 * Plain holder for one nullable Long id, set by the constructor or setId and returned as stored.
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuUserBatch {

    private Long id;

    public TikuUserBatch(Long id) {
        this.id = id;
    }

    public TikuUserBatch() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
