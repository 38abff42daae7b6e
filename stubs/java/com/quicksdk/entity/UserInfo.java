/*
 * Both fields are null until set.
 */
package com.quicksdk.entity;

/** Part of the QuickSDK stand-in (a sign-in and billing service, not rebuilt here): a signed-in user. */
public class UserInfo {
    private String uid;
    private String token;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
