package com.dravadex.yunduoketang.view.bean;

import com.dravadex.yunduoketang.util.JsonUtil;

/**
 * A reply from the question page: its type and value (for GETANSWER, the user's answer).
 */
public class WebCallBackBean {
    private String type;
    private String value;

    /**
     * null when the text is not such a reply.
     */
    public static WebCallBackBean getBeanFromJsonStr(String json) {
        try {
            return JsonUtil.json2Bean(json, WebCallBackBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
