/*
 * Plain holder for one nullable Long id, set by the constructor or setId and returned as stored.
 */
package com.dravadex.yunduoketang.database.bean;

public class CourseFace {

    private Long id;

    public CourseFace(Long id) {
        this.id = id;
    }

    public CourseFace() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
