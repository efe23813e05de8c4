/*
 * Deserialized order with no setters; its fields change only by reloading.
 */
package com.dravadex.yunduoketang.net.response.bean;

/**
 * One of my orders, with the state of its latest invoice (billStatus, billId; none: null and 0).
 */
public class OrderBean {
    private int id;
    private String orderNum;
    /**
     * The spelling must match the reply key, or the field stays null.
     */
    private String commdityType;
    private String commodityName;
    private double payPrice;
    private String orderTime;
    /** 未支付, 支付失败, 支付成功, 汇款中, ... */
    private String payStatus;
    private String payType;
    private String payTime;
    /**
     * A second form of the pay time, sent apart from payTime.
     */
    private String payTimeStr;
    /**
     * Compared as a string, so callers must handle null when there is no invoice.
     */
    private String billStatus;
    /**
     * 0 rather than null when there is no invoice, so 0 has to be treated as "none".
     */
    private int billId;

    public int getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCommdityType() {
        return commdityType;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayTimeStr() {
        return payTimeStr;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public int getBillId() {
        return billId;
    }
}
