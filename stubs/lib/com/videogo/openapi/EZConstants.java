// Stand-in for the EZVIZ EZOpenSDK's EZConstants (the camera cloud is not rebuilt here).
package com.videogo.openapi;

/**
 * Codes of the messages an EZPlayer sends to its Handler.
 */
public class EZConstants {
    public static class EZRealPlayConstants {
        public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
        public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    }
}
