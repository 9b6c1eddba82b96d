/*
 * Holds one audio block for QYEncodeAudio.encode, which writes voiceType, cyhz, cylv, channelNum
 * and blockSize in that order, then the length of audioData and its bytes. The setters store
 * values as given and check no ranges.
 */
package com.evmevex.qysdk;

/**
 * One block of audio and its description, before encoding.
 */
public class QYMessageAudio {
    private byte voiceType;
    private short cyhz;
    private byte cylv;
    private byte channelNum;
    private short blockSize;
    /**
     * A null array is encoded as no data with a length of 0. The array is kept by reference, so
     * changing it after setAudioData changes what a later encode writes.
     */
    private byte[] audioData;

    public byte getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(byte voiceType) {
        this.voiceType = voiceType;
    }

    public short getCyhz() {
        return cyhz;
    }

    public void setCyhz(short cyhz) {
        this.cyhz = cyhz;
    }

    public byte getCylv() {
        return cylv;
    }

    public void setCylv(byte cylv) {
        this.cylv = cylv;
    }

    public byte getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(byte channelNum) {
        this.channelNum = channelNum;
    }

    public short getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(short blockSize) {
        this.blockSize = blockSize;
    }

    public byte[] getAudioData() {
        return audioData;
    }

    public void setAudioData(byte[] audioData) {
        this.audioData = audioData;
    }
}
