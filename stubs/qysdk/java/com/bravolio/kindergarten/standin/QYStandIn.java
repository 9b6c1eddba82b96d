/*
 * Reads what the stand-in of the QY SDK's native library (stubs/qysdk/qysdk.c) holds for an SDK object: the payload
 * bytes of the video and audio frames that a view or device has counted. Its natives are in that library, so they
 * bind once the SDK's classes have loaded it.
 */
package com.bravolio.kindergarten.standin;

public final class QYStandIn {
    private QYStandIn() {
    }

    /** Video payload bytes that a QYDeviceViewImplement or QYDeviceImplement has counted, -1 once it is released. */
    public static native long videoBytes(Object qyObject);

    /** Audio payload bytes, as videoBytes. */
    public static native long audioBytes(Object qyObject);
}
