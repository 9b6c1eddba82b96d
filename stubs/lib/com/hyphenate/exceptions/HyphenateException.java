// Stand-in for the Hyphenate chat SDK's HyphenateException (the chat service is not rebuilt here).
package com.hyphenate.exceptions;

/**
 * Thrown by the blocking SDK calls that talk to the chat server, with the error code of EMError or
 * of the server's reply.
 */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
