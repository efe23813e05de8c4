/*
 * Plain holder for one nullable Long id, set by the constructor or setId and returned as stored.
 */
package com.dravadex.yunduoketang.database.bean;

public class TemplateStyle {

    private Long id;

    public TemplateStyle(Long id) {
        this.id = id;
    }

    public TemplateStyle() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
