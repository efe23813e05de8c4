/*
 * Holds an id and an Integer nologinTopicNum, both nullable and stored exactly as given.
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuTopicConfig {

    private Long id;
    /**
     * nologinTopicNum is an Integer, so an unset value reads back as null and must be checked
     * before unboxing. Negative values are not rejected.
     */
    private Integer nologinTopicNum;

    public TikuTopicConfig(Long id, Integer nologinTopicNum) {
        this.id = id;
        this.nologinTopicNum = nologinTopicNum;
    }

    public TikuTopicConfig() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getNologinTopicNum() {
        return nologinTopicNum;
    }

    public void setNologinTopicNum(Integer nologinTopicNum) {
        this.nologinTopicNum = nologinTopicNum;
    }
}
