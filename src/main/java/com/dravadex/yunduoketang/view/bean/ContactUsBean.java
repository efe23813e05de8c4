/*
 * Serializable holder of four contact strings with getters and setters. Being Serializable, it can
 * travel as an Intent or Bundle extra.
 */
package com.dravadex.yunduoketang.view.bean;

import java.io.Serializable;

/**
 * The school's open contact channels; an empty one is not open.
 */
public class ContactUsBean implements Serializable {
    private String phone;
    private String QQ;
    private String WX;
    private String WeiBo;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getWX() {
        return WX;
    }

    public void setWX(String WX) {
        this.WX = WX;
    }

    public String getWeiBo() {
        return WeiBo;
    }

    /**
     * Assigns without this. because the parameter is weiBo, with a lower-case w.
     */
    public void setWeiBo(String weiBo) {
        WeiBo = weiBo;
    }
}
