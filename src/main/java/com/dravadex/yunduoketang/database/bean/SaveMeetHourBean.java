/*
 * Plain holder for a single nullable Long id, assigned through the constructor or setId and
 * returned unchanged.
 */
package com.dravadex.yunduoketang.database.bean;

public class SaveMeetHourBean {

    private Long id;

    public SaveMeetHourBean(Long id) {
        this.id = id;
    }

    public SaveMeetHourBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
