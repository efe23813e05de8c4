package com.dravadex.yunduoketang.database.bean;

public class CourseAfterTestResult {

    private Long id;

    public CourseAfterTestResult(Long id) {
        this.id = id;
    }

    public CourseAfterTestResult() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
