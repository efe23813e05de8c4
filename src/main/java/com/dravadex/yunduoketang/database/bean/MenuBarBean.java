/*
 * Plain holder for one nullable Long id, set by the constructor or setId and returned as stored.
 */
package com.dravadex.yunduoketang.database.bean;

public class MenuBarBean {

    private Long id;

    public MenuBarBean(Long id) {
        this.id = id;
    }

    public MenuBarBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
