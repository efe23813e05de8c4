/*
 * Pairs a nullable Long id with a text String. Both are stored and returned exactly as given, with
 * null allowed and no length limit enforced.
 */
package com.dravadex.yunduoketang.database.bean;

public class MarqueeBean {

    private Long id;
    private String text;

    public MarqueeBean(Long id, String text) {
        this.id = id;
        this.text = text;
    }

    public MarqueeBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
