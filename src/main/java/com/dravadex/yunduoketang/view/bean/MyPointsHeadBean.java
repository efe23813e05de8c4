/*
 * Immutable month head for the points list: the year-month and the gained and used points, all
 * strings set once in the constructor.
 */
package com.dravadex.yunduoketang.view.bean;

public class MyPointsHeadBean {
    private String yearMonth;
    private String obtain;
    private String use;

    public MyPointsHeadBean(String yearMonth, String obtain, String use) {
        this.yearMonth = yearMonth;
        this.obtain = obtain;
        this.use = use;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public String getObtain() {
        return obtain;
    }

    public String getUse() {
        return use;
    }
}
