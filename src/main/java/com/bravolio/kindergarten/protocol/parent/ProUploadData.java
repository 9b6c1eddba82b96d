/*
 * Reply to a user-info update, carrying only a status code.
 */
package com.bravolio.kindergarten.protocol.parent;

/**
 * 修改用户信息的返回（parent/UserLogoUpdate）
 */
public class ProUploadData {

    private int code;

    public int getCode() {
        return code;
    }
}
