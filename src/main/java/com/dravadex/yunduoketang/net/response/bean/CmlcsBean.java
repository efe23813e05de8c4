package com.dravadex.yunduoketang.net.response.bean;

/**
 * A member level, as a tab of the privileges.
 */
public class CmlcsBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
