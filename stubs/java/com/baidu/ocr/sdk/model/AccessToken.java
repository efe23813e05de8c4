// Stand-in for the OCR SDK's token (see OCR); the licence never grants one here.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
