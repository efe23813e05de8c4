/*
 * Plain holder for one nullable Long id, set by constructor or setId and returned unchanged.
 */
package com.dravadex.yunduoketang.database.bean;

public class MyExam {

    private Long id;

    public MyExam(Long id) {
        this.id = id;
    }

    public MyExam() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
