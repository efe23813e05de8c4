/*
 * Holds a Long id, two Integer references and six String fields for one topic row. Values arrive
 * through the nine-argument constructor or the individual setters. Every field is nullable, and no
 * method parses, checks or relates any of them, so consumers must handle null and malformed text
 * themselves. Accessor names keep the underscore spelling of the fields.
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuTopic {

    /**
     * id is Long while remote_id and parent_id are Integer, so these references cover a narrower
     * range than the local key.
     */
    private Long id;
    private Integer remote_id;
    private Integer parent_id;
    private String topic_name;
    /**
     * topic_type, difficulty and status are free-form Strings with no allowed-value check, so
     * comparisons must use equals and tolerate null.
     */
    private String topic_type;
    /**
     * answer is a single String whatever topic_type holds, and this class does no parsing of it.
     */
    private String answer;
    private String difficulty;
    private String status;
    private String analyse_word;

    /**
     * Assigns nine arguments in declaration order. Six String parameters sit side by side, so a
     * wrong order compiles without error and silently stores, for example, the answer text in
     * difficulty.
     */
    public TikuTopic(Long id, Integer remote_id, Integer parent_id, String topic_name, String topic_type, String answer, String difficulty, String status, String analyse_word) {
        this.id = id;
        this.remote_id = remote_id;
        this.parent_id = parent_id;
        this.topic_name = topic_name;
        this.topic_type = topic_type;
        this.answer = answer;
        this.difficulty = difficulty;
        this.status = status;
        this.analyse_word = analyse_word;
    }

    /**
     * Leaves all nine fields null until the setters fill them.
     */
    public TikuTopic() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(Integer remote_id) {
        this.remote_id = remote_id;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAnalyse_word() {
        return analyse_word;
    }

    public void setAnalyse_word(String analyse_word) {
        this.analyse_word = analyse_word;
    }
}
