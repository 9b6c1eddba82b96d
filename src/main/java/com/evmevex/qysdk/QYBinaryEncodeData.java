package com.evmevex.qysdk;

/**
 * The bytes of an encoded message, as handed to native code.
 */
public class QYBinaryEncodeData {
    private byte[] bodyData;

    public byte[] getBodyData() {
        return bodyData;
    }

    public void setBodyData(byte[] bodyData) {
        this.bodyData = bodyData;
    }
}
