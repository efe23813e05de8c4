/*
 * Plain holder for a single nullable Long id, assigned through the constructor or setId with no
 * checks.
 */
package com.dravadex.yunduoketang.database.bean;

public class DownLoadVideoPermission {

    private Long id;

    public DownLoadVideoPermission(Long id) {
        this.id = id;
    }

    public DownLoadVideoPermission() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
