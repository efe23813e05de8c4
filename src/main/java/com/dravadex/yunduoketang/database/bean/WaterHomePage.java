/*
 * A bean holding just a boxed Long id, given at construction or through setId.
 */
package com.dravadex.yunduoketang.database.bean;

public class WaterHomePage {

    private Long id;

    public WaterHomePage(Long id) {
        this.id = id;
    }

    public WaterHomePage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
