// Stand-in for the EZVIZ EZOpenSDK's BaseException (the camera cloud is not rebuilt here).
package com.videogo.exception;

/**
 * Thrown by the SDK calls that ask the camera cloud.
 */
public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
