package com.evmevex.qysdk;

/**
 * Named by the session and view interfaces; no member of it is called.
 */
public interface QYSessionDelegate {
}
