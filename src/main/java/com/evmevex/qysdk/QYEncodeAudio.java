package com.evmevex.qysdk;

import java.nio.ByteBuffer;

/**
 * Serialises an audio block: voice type, sample rate (2 bytes), sample bits, channels, block size
 * (2 bytes), data length (4 bytes), then the data, in network byte order.
 */
public class QYEncodeAudio {
    public static byte[] encode(QYMessageAudio msg) {
        byte[] data = msg.getAudioData() != null ? msg.getAudioData() : new byte[0];
        ByteBuffer buf = ByteBuffer.allocate(1 + 2 + 1 + 1 + 2 + 4 + data.length);
        buf.put(msg.getVoiceType());
        buf.putShort(msg.getCyhz());
        buf.put(msg.getCylv());
        buf.put(msg.getChannelNum());
        buf.putShort(msg.getBlockSize());
        buf.putInt(data.length);
        buf.put(data);
        return buf.array();
    }
}
