/*
 * Holds one video frame for QYEncodeVideo.encode, which writes currentTime, ifKey, width, height,
 * frameRate and encodeType in that order, then the data length and encodeData. The wire order
 * differs from the field order here. For example, a 1200-byte frame encodes to 8+1+2+2+1+1+4+1200
 * = 1219 bytes.
 */
package com.evmevex.qysdk;

/**
 * One video frame and its description, before encoding.
 */
public class QYMessageVideo {
    private byte frameRate;
    private long currentTime;
    private byte encodeType;
    /**
     * Height and width are shorts, so each is written as two bytes and tops out at 32767.
     */
    private short height;
    private short width;
    private byte ifKey;
    /**
     * A null array is encoded as no data with a length of 0. The array is kept by reference, not
     * copied.
     */
    private byte[] encodeData;

    public byte getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(byte frameRate) {
        this.frameRate = frameRate;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public byte getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(byte encodeType) {
        this.encodeType = encodeType;
    }

    public short getHeight() {
        return height;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public byte getIfKey() {
        return ifKey;
    }

    public void setIfKey(byte ifKey) {
        this.ifKey = ifKey;
    }

    public byte[] getEncodeData() {
        return encodeData;
    }

    public void setEncodeData(byte[] encodeData) {
        this.encodeData = encodeData;
    }
}
