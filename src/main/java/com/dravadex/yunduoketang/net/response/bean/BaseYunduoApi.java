package com.dravadex.yunduoketang.net.response.bean;

/**
 * The envelope of every reply: flag 0 is success, msg tells why not.
 */
public class BaseYunduoApi {
    private int flag;
    private String msg;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
