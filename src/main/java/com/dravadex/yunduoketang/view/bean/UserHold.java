package com.dravadex.yunduoketang.view.bean;

/**
 * A row of the user centre: its type (the string id of its name) and its name.
 */
public class UserHold {
    private int type;
    private String name;

    public UserHold(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
