// Stand-in for the EZVIZ EZOpenSDK's BaseException (the camera cloud is not rebuilt here).
package com.videogo.exception;

/**
 * Thrown by the SDK calls that ask the camera cloud.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
