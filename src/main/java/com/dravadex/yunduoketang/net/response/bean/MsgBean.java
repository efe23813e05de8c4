/*
 * Extends the envelope itself, so flag and msg come with the page of DataBean rows in data.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * A page of my messages.
 */
public class MsgBean extends BaseYunduoApi {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Its only setter is setReadStatus, so a row can be marked read in place after the server
     * call.
     */
    public static class DataBean {
        private long id;
        private String title;
        /** HTML. */
        private String content;
        /** "yyyy-MM-dd HH:mm:ss". */
        private String createTime;
        /** 1 read. */
        private int readStatus;

        /**
         * Primitive long, 0 when absent.
         */
        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }
    }
}
