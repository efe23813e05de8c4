/*
 * Points history shape. The outer class holds only DataBean: one month with int obtain and use
 * totals and its DataListBean records. Each record is a point change with its update time and
 * reason, and all fields are getter-only.
 */
package com.dravadex.yunduoketang.view.bean;

import java.util.List;

/**
 * My points: a month each, with its gains, losses and records.
 */
public class MyPointsBean {
    public static class DataBean {
        private String yearMonth;
        /**
         * Totals are ints here; MyPointsHeadBean holds the same three values as strings.
         */
        private int obtain;
        private int use;
        private List<DataListBean> dataList;

        public String getYearMonth() {
            return yearMonth;
        }

        public int getObtain() {
            return obtain;
        }

        public int getUse() {
            return use;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private int record;
            private String updateTime;
            private String reason;

            public int getRecord() {
                return record;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
