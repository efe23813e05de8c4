package com.dravadex.yunduoketang.view.bean;

/**
 * A contact of the school: its type (CONTACT_SERVICE_PHONE, CONTACT_QQ, CONTACT_WECHAT,
 * CONTACT_WEIBO), value and whether it is shown.
 */
public class ContactUsItemBean {
    private String contactType;
    private String value;
    private boolean openSwitch;

    public String getContactType() {
        return contactType;
    }

    public String getValue() {
        return value;
    }

    public boolean isOpenSwitch() {
        return openSwitch;
    }
}
