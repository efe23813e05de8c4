/*
 * Holds just a nullable Long id, assigned by the one-argument constructor or setId, otherwise
 * null.
 */
package com.dravadex.yunduoketang.database.bean;

public class TopicOptionConfig {

    private Long id;

    public TopicOptionConfig(Long id) {
        this.id = id;
    }

    public TopicOptionConfig() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
