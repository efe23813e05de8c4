/*
 * Holds only a nullable Long id, given by the one-argument constructor or setId, else null.
 */
package com.dravadex.yunduoketang.database.bean;

public class TopicOptionType {

    private Long id;

    public TopicOptionType(Long id) {
        this.id = id;
    }

    public TopicOptionType() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
