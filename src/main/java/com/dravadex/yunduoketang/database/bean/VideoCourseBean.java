/*
 * Carries only a Long id, which may be null: the no-argument constructor never sets it.
 */
package com.dravadex.yunduoketang.database.bean;

public class VideoCourseBean {

    private Long id;

    public VideoCourseBean(Long id) {
        this.id = id;
    }

    public VideoCourseBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
