/*
 * Response that carries only a status code, which reads as 0 when absent.
 */
package com.bravolio.kindergarten.protocol.parent;

/**
 * 删除问题的返回（parent/QuestionDel）
 */
public class ProDeleteBaby {

    private int code;

    public int getCode() {
        return code;
    }
}
