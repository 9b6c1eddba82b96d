package com.evmevex.qysdk;

/**
 * Why a session or view was disconnected.
 */
public enum QYDisconnectReason {
    Initiative
}
