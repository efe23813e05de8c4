/*
 * Carries only a nullable Long id, assigned by the one-argument constructor or setId and read back
 * unchanged.
 */
package com.dravadex.yunduoketang.database.bean;

public class CourseAfterTestHis {

    private Long id;

    public CourseAfterTestHis(Long id) {
        this.id = id;
    }

    public CourseAfterTestHis() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
