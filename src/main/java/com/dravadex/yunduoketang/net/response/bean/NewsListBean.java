/*
 * One news item as deserialized; absent ints read 0 and absent strings null.
 */
package com.dravadex.yunduoketang.net.response.bean;

public class NewsListBean {
    private int id;
    private String newsTitle;
    private String newsPic;
    private int recommendFlag;
    /**
     * Kept as the raw string from the reply; callers parse it if they need a date.
     */
    private String publishTime;
    private int clickCount;

    public int getId() {
        return id;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsPic() {
        return newsPic;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getClickCount() {
        return clickCount;
    }
}
