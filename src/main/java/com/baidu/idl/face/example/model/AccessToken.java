/*
 * Holds the access token string that initAccessTokenWithAkSk hands to its listener.
 */
package com.baidu.idl.face.example.model;

public class AccessToken {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
