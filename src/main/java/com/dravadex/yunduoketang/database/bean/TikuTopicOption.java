/*
 * Holds an id, an Integer topic_id, two Strings option_name and option_no, and an Integer
 * correct_flag for one option row. Every field is nullable and set by the constructor or the
 * setters without validation.
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuTopicOption {

    private Long id;
    /**
     * topic_id is Integer while id is Long, so the reference has a narrower range than the key.
     */
    private Integer topic_id;
    private String option_name;
    /**
     * option_no is a String, so sorting options by it compares text: "10" sorts before "2".
     */
    private String option_no;
    /**
     * correct_flag is an Integer rather than a boolean. No method maps its values, so any number
     * or null can be stored.
     */
    private Integer correct_flag;

    /**
     * option_name and option_no are adjacent Strings, and a swap between them compiles silently.
     */
    public TikuTopicOption(Long id, Integer topic_id, String option_name, String option_no, Integer correct_flag) {
        this.id = id;
        this.topic_id = topic_id;
        this.option_name = option_name;
        this.option_no = option_no;
        this.correct_flag = correct_flag;
    }

    public TikuTopicOption() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(Integer topic_id) {
        this.topic_id = topic_id;
    }

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public String getOption_no() {
        return option_no;
    }

    public void setOption_no(String option_no) {
        this.option_no = option_no;
    }

    public Integer getCorrect_flag() {
        return correct_flag;
    }

    public void setCorrect_flag(Integer correct_flag) {
        this.correct_flag = correct_flag;
    }
}
