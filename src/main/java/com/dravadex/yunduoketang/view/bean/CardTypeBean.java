/*
 * Read-only reply shape: flag, msg and a list of DataBean items, each a code paired with a value.
 * There are only getters, so fields get values only by reflection, such as a JSON parser;
 * otherwise they stay null or 0.
 */
package com.dravadex.yunduoketang.view.bean;

import java.util.List;

/**
 * A list of coded items, such as identity types or education levels.
 */
public class CardTypeBean {
    private int flag;
    private String msg;
    private List<DataBean> data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String itemCode;
        private String itemValue;

        public String getItemCode() {
            return itemCode;
        }

        public String getItemValue() {
            return itemValue;
        }
    }
}
