package com.dravadex.yunduoketang.view.bean;

/**
 * One contact channel of the school, as company/contact/config sends it.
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
