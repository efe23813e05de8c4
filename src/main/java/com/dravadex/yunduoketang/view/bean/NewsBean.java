/*
 * Getter-only news item: id, title, picture, click count, recommend flag and publish time held as
 * text. Fields get values only by reflection.
 */
package com.dravadex.yunduoketang.view.bean;

public class NewsBean {
    private int id;
    private String newsTitle;
    private String newsPic;
    private int clickCount;
    private int recommendFlag;
    private String publishTimeStr;

    public int getId() {
        return id;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsPic() {
        return newsPic;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }
}
