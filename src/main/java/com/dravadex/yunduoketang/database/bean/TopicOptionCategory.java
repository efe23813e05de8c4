/*
 * Holds only a nullable Long id, set by the one-argument constructor or setId, otherwise null.
 */
package com.dravadex.yunduoketang.database.bean;

public class TopicOptionCategory {

    private Long id;

    public TopicOptionCategory(Long id) {
        this.id = id;
    }

    public TopicOptionCategory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
