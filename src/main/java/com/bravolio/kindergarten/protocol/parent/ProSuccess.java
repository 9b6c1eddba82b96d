package com.bravolio.kindergarten.protocol.parent;

/**
 * 只有 code 的返回，0 为成功
 */
public class ProSuccess {

    private int code;

    public int getCode() {
        return code;
    }
}
