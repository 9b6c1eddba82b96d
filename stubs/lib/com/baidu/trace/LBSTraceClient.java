// Stand-in for the Baidu Trace (Yingyan) SDK's LBSTraceClient (the track cloud is the stand-in server's /trace/ here).
package com.baidu.trace;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the track cloud for a vehicle's recorded track. Here the track cloud is the stand-in server's
 * /trace/history on this machine (localhost, which the hosts setting maps to the server's address): it
 * answers the stored points of the entity in the time range as {"points":[{"location":[lng,lat],"loc_time":…}]}.
 * The cloud's denoising and map matching (isProcessed, processOption) are not rebuilt: the points come back as
 * stored. The answer or the failure is reported on a worker thread, as the SDK does.
 */
public class LBSTraceClient {
    private static final String TRACK_URL = "http://localhost/trace/history";

    public LBSTraceClient(Context context) {
    }

    /**
     * The track of entityName between startTime and endTime (seconds since the epoch), pageSize points from
     * page pageIndex (1 is the first).
     */
    public void queryHistoryTrack(long serviceId, final String entityName, int simpleReturn, int isProcessed,
                                  String processOption, final int startTime, final int endTime, final int pageSize,
                                  final int pageIndex, final OnTrackListener listener) {
        new Thread("LBSTraceClient") {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    String query = "?entity_name=" + URLEncoder.encode(entityName, "UTF-8") + "&start_time=" + startTime
                            + "&end_time=" + endTime + "&page_size=" + pageSize + "&page_index=" + pageIndex;
                    connection = (HttpURLConnection) new URL(TRACK_URL + query).openConnection();
                    int status = connection.getResponseCode();
                    InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
                    String body = read(in);
                    if (status == 200) {
                        listener.onQueryHistoryTrackCallback(body);
                    } else {
                        listener.onRequestFailedCallback(status + " " + body);
                    }
                } catch (IOException e) {
                    listener.onRequestFailedCallback(String.valueOf(e));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }

    public void onDestroy() {
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
        }
        return out.toString("UTF-8");
    }
}
