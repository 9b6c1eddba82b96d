/*
 * Reply that carries only a status code, read through getCode.
 */
package com.bravolio.kindergarten.protocol.parent;

/**
 * 只有 code 的返回（相册点赞/取消、重置密码、注册）
 */
public class ProShowClickGood {

    private int code;

    public int getCode() {
        return code;
    }
}
