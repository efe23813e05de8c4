/*
 * Holds the verify token string that initVerifyToken hands to its listener.
 */
package com.baidu.idl.face.example.model;

public class VerifyToken {
    private String verifyToken;

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
}
