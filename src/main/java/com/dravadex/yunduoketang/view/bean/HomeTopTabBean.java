package com.dravadex.yunduoketang.view.bean;

import com.dravadex.yunduoketang.R;

/**
 * A home nav icon: its type (course, news, tiku, vip), name and icon URL.
 */
public class HomeTopTabBean {
    private String navBarType;
    private String name;
    private String ico;

    public String getNavBarType() {
        return navBarType;
    }

    public String getName() {
        return name;
    }

    public String getIco() {
        return ico;
    }

    public int getImgResId() {
        return R.mipmap.my_home;
    }
}
