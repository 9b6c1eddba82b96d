// Stand-in for the Baidu Trace (Yingyan) SDK's LBSTraceClient (the track cloud is not rebuilt here).
package com.baidu.trace;

import android.content.Context;

/**
 * Asks the track cloud for a vehicle's recorded track. This stand-in has no track cloud, so every
 * query ends in onRequestFailedCallback.
 */
public class LBSTraceClient {
    public LBSTraceClient(Context context) {
    }

    /**
     * The track of entityName between startTime and endTime (seconds since the epoch).
     */
    public void queryHistoryTrack(long serviceId, String entityName, int simpleReturn, int isProcessed,
                                  String processOption, int startTime, int endTime, int pageSize, int pageIndex,
                                  OnTrackListener listener) {
        listener.onRequestFailedCallback("no track cloud for " + entityName);
    }

    public void onDestroy() {
    }
}
