package com.dravadex.yunduoketang.database.bean;

/**
 * Holds an id, two Integer references paper_id and topic_id, and a Double points value. All are
 * nullable and set without checks.
 */
public class TikuPaperTopic {

    private Long id;
    /**
     * The underscore field names carry through to accessors such as getPaper_id and setTopic_id.
     * Code that derives property names from getters sees those exact spellings.
     */
    private Integer paper_id;
    private Integer topic_id;
    /**
     * points is a Double, so fractional values are possible and sums can carry binary rounding
     * error; for example, 0.1 + 0.2 yields 0.30000000000000004.
     */
    private Double points;

    /**
     * paper_id and topic_id are adjacent Integers, so swapping them compiles silently.
     */
    public TikuPaperTopic(Long id, Integer paper_id, Integer topic_id, Double points) {
        this.id = id;
        this.paper_id = paper_id;
        this.topic_id = topic_id;
        this.points = points;
    }

    public TikuPaperTopic() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(Integer paper_id) {
        this.paper_id = paper_id;
    }

    public Integer getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(Integer topic_id) {
        this.topic_id = topic_id;
    }

    public Double getPoints() {
        return points;
    }

    public void setPoints(Double points) {
        this.points = points;
    }
}
