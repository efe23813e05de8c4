package com.dravadex.yunduoketang.view.bean;

/**
 * The reply of the profile check: flag 0 with a msg while the profile lacks something.
 */
public class ShenhaiBean {
    public int flag;
    public String msg;
}
