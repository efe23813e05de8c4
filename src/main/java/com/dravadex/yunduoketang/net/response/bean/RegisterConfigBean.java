/*
 * Holds one string from the reply, null when the key is absent.
 */
package com.dravadex.yunduoketang.net.response.bean;

public class RegisterConfigBean {
    private String protocolUrl;

    public String getProtocolUrl() {
        return protocolUrl;
    }
}
