// Stand-in for the Baidu Trace (Yingyan) SDK's OnTrackListener (the track cloud is the stand-in server's /trace/ here).
package com.baidu.trace;

/**
 * Receives the answer to a track query: the track as JSON, or why the request failed.
 */
public abstract class OnTrackListener {
    public abstract void onRequestFailedCallback(String message);

    public void onQueryHistoryTrackCallback(String json) {
    }
}
