/*
 * Groups an id, a userId, a testId and an Integer result as nullable boxed values, with no checks
 * on any of them.
 */
package com.dravadex.yunduoketang.database.bean;

public class CourseAfterTestResult {

    private Long id;
    private Long userId;
    private Long testId;
    /**
     * result is an Integer, so an unset result reads back as null rather than 0.
     */
    private Integer result;

    /**
     * userId and testId are both Long, so passing them in swapped order compiles without error.
     */
    public CourseAfterTestResult(Long id, Long userId, Long testId, Integer result) {
        this.id = id;
        this.userId = userId;
        this.testId = testId;
        this.result = result;
    }

    public CourseAfterTestResult() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTestId() {
        return testId;
    }

    public void setTestId(Long testId) {
        this.testId = testId;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
