/*
 * One course package as a list item: name, cover, counts, sale type, price, learning percent and
 * publish state, all read-only apart from chose.
 */
package com.dravadex.yunduoketang.net.response.bean;

public class CoursePackageBean {
    private int id;
    private String name;
    private String cover;
    private int stageCount;
    private int countLesson;
    private int totalCount;
    private int sellType;
    /**
     * Stored as a double, so it needs rounding or formatting before display.
     */
    private double realPrice;
    /**
     * Whole-number percent from the reply.
     */
    private int classPackageLearnPercent;
    /**
     * False when the reply omits it.
     */
    private boolean showProtocol;
    private String publishStatus;
    /**
     * The only field with a setter, so this flag is the one part callers can change after
     * deserialization; other code reads it back through isChose.
     */
    private boolean chose;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getStageCount() {
        return stageCount;
    }

    public int getCountLesson() {
        return countLesson;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getSellType() {
        return sellType;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public int getClassPackageLearnPercent() {
        return classPackageLearnPercent;
    }

    public boolean isShowProtocol() {
        return showProtocol;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
