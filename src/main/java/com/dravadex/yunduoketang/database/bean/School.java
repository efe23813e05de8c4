/*
 * Plain holder for one nullable Long id, set by constructor or setId and returned unchanged.
 */
package com.dravadex.yunduoketang.database.bean;

public class School {

    private Long id;

    public School(Long id) {
        this.id = id;
    }

    public School() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
