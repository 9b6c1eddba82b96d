/*
 * User info reply: status code plus logo, name, gender and memo strings returned as they are;
 * gender is text, so compare it with equals rather than parsing it as a number.
 */
package com.bravolio.kindergarten.protocol.parent;

/**
 * 用户信息（parent/UserLogo），gender："1" 男，"0" 女
 */
public class ProUserInfo {

    private int code;
    private String logo;
    private String name;
    private String gender;
    private String memo;

    public int getCode() {
        return code;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getMemo() {
        return memo;
    }
}
