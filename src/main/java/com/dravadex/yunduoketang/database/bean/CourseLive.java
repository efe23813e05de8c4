/*
 * Plain holder for one nullable Long id, set by the constructor or setId and returned as stored.
 */
package com.dravadex.yunduoketang.database.bean;

public class CourseLive {

    private Long id;

    public CourseLive(Long id) {
        this.id = id;
    }

    public CourseLive() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
