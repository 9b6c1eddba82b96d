/*
 * Login reply holding a status code plus the user id and token sent by the server; every field is
 * read-only through its getter.
 */
package com.bravolio.kindergarten.protocol.parent;

/**
 * 登录返回（parent/ParentLogin）
 */
public class ProLogin {

    private int code;
    private String userid;
    private String token;

    public int getCode() {
        return code;
    }

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }
}
