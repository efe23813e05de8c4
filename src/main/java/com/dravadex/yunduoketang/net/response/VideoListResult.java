/*
 * Reply envelope for a course's chapters: a list of T plus a tip message, a chapter-name flag, an
 * image host and an optional nested partner id.
 */
package com.dravadex.yunduoketang.net.response;

import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;

import java.util.List;

/**
 * The reply of a course's chapters: the chapters with the hosts and ids their players need.
 */
public class VideoListResult<T> extends BaseYunduoApi {
    private List<T> data;
    private String tipMsg;
    /**
     * Holds "0" unless the reply sets the key, so the getter never returns null from an absent
     * key.
     */
    private String needHideChapterName = "0";
    private String imgHost;
    /**
     * Null when the reply has no "bjy" object, so getPartnerId needs a null check on getBjy first.
     */
    private Bjy bjy;

    public List<T> getData() {
        return data;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public String getNeedHideChapterName() {
        return needHideChapterName;
    }

    public String getImgHost() {
        return imgHost;
    }

    public Bjy getBjy() {
        return bjy;
    }

    public static class Bjy {
        private String partnerId;

        public String getPartnerId() {
            return partnerId;
        }
    }
}
