package com.evmevex.qysdk;

import java.nio.ByteBuffer;

/**
 * Serialises a video frame: time (8 bytes), key flag, width, height (2 bytes each), frame rate,
 * encode type, data length (4 bytes), then the data, in network byte order.
 */
public class QYEncodeVideo {
    public static byte[] encode(QYMessageVideo msg) {
        byte[] data = msg.getEncodeData() != null ? msg.getEncodeData() : new byte[0];
        ByteBuffer buf = ByteBuffer.allocate(8 + 1 + 2 + 2 + 1 + 1 + 4 + data.length);
        buf.putLong(msg.getCurrentTime());
        buf.put(msg.getIfKey());
        buf.putShort(msg.getWidth());
        buf.putShort(msg.getHeight());
        buf.put(msg.getFrameRate());
        buf.put(msg.getEncodeType());
        buf.putInt(data.length);
        buf.put(data);
        return buf.array();
    }
}
