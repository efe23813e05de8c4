/*
 * Holds a single nullable Long id; the empty constructor leaves it null until setId.
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuSection {

    private Long id;

    public TikuSection(Long id) {
        this.id = id;
    }

    public TikuSection() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
