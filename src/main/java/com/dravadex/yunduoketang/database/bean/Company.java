/*
 * Plain holder for a single nullable Long id, set through either constructor or setId.
 */
package com.dravadex.yunduoketang.database.bean;

public class Company {

    private Long id;

    public Company(Long id) {
        this.id = id;
    }

    public Company() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
