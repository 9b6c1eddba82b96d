/*
 * Verification-code request reply: a status code plus a checksum string from the server, both read
 * through getters.
 */
package com.bravolio.kindergarten.protocol.parent;

/**
 * 获取验证码的返回（sms/ValidatePhone），code 为 2 表示账号已经存在
 */
public class ProSHowGetNote {

    private int code;
    private String checksum;

    public int getCode() {
        return code;
    }

    public String getChecksum() {
        return checksum;
    }
}
