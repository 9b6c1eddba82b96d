package com.evmevex.qysdk;

/**
 * Result type of a session or view call; native code fills it.
 */
public class QYPTZConfig {
}
