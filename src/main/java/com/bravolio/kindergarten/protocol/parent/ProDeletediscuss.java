/*
 * Returned by clickGood in RetrofitService; it pairs the status code with the rid of the new
 * entry.
 */
package com.bravolio.kindergarten.protocol.parent;

/**
 * 点赞、评论的返回（parent/reviewPublish），rid 为评论 id
 */
public class ProDeletediscuss {

    private int code;
    private int rid;

    public int getCode() {
        return code;
    }

    public int getRid() {
        return rid;
    }
}
