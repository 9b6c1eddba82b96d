/*
 * Queries the trace service for the school bus's history track and reports the outcome as a status
 * line. queryHistoryTrack() clears old points and sends the request through the HomeApplication
 * client. The callbacks parse the JSON reply into LatLng points or report the failure. Every
 * message goes through showStatus(), which posts to the main thread, and mStatus keeps the latest
 * text so a view created later shows it.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.schoolCarLocation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.OnTrackListener;
import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.network.HomeApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 校车历史轨迹：向鹰眼轨迹服务查询校车（HomeApplication 的 entityName）在一段时间内的轨迹，
 * addMarker() 之后在轨迹终点标出校车位置
 */
public class TrackQueryFragment extends Fragment {
    private static final long SERVICE_ID = 0;

    private HomeApplication trackApp;
    private TextView mTvStatus;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private List<LatLng> mTrackPoints = new ArrayList<>();
    /**
     * Only ever switched on, so addMarker() must be called before a reply is parsed for the bus
     * position to appear in the status.
     */
    private boolean mShowMarker;
    private String mStatus = "";

    public static TrackQueryFragment newInstance(HomeApplication app) {
        TrackQueryFragment fragment = new TrackQueryFragment();
        // Set here rather than in onCreateView(); queryHistoryTrack() relies on it being non-null.
        fragment.trackApp = app;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_query, container, false);
        mTvStatus = (TextView) view.findViewById(R.id.track_query_status);
        mTvStatus.setText(mStatus);
        return view;
    }

    /**
     * 在轨迹终点标出校车位置（轨迹查询回来后显示）
     */
    public void addMarker() {
        mShowMarker = true;
    }

    /**
     * 查询历史轨迹
     *
     * @param processed     是否纠偏，1 纠偏
     * @param processOption 纠偏选项
     * @param startTime     开始时间（秒）
     * @param endTime       结束时间（秒）
     */
    public void queryHistoryTrack(int processed, String processOption, int startTime, int endTime) {
        // Cleared before each request because parseTrack() appends to this list.
        mTrackPoints.clear();
        showStatus("正在查询校车轨迹...");
        trackApp.getClient().queryHistoryTrack(SERVICE_ID, trackApp.getEntityName(), 0, processed,
                processOption, startTime, endTime, 5000, 1, new OnTrackListener() {
                    @Override
                    public void onRequestFailedCallback(String message) {
                        showStatus("查询轨迹失败：" + message);
                    }

                    @Override
                    public void onQueryHistoryTrackCallback(String json) {
                        parseTrack(json);
                    }
                });
    }

    private void parseTrack(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray points = obj.optJSONArray("points");
            // A reply without a points array skips the loop and ends in the no-track message.
            for (int i = 0; points != null && i < points.length(); i++) {
                // Example: a location of [120.0, 30.0] becomes LatLng(30.0, 120.0).
                JSONArray location = points.getJSONObject(i).getJSONArray("location");
                // 鹰眼返回 [经度, 纬度]
                mTrackPoints.add(new LatLng(location.getDouble(1), location.getDouble(0)));
            }
        } catch (Exception e) {
            // Any parse error, such as an entry without a location, reports failure and returns.
            // Points added before the error stay in the list until the next query.
            showStatus("查询轨迹失败：" + e.getMessage());
            return;
        }
        if (mTrackPoints.isEmpty()) {
            showStatus("该时间段没有轨迹");
        } else if (mShowMarker) {
            // The last point is taken as the bus's current position.
            LatLng last = mTrackPoints.get(mTrackPoints.size() - 1);
            showStatus("轨迹点 " + mTrackPoints.size() + " 个，校车位置：" + last.latitude + "," + last.longitude);
        } else {
            showStatus("轨迹点 " + mTrackPoints.size() + " 个");
        }
    }

    private void showStatus(final String status) {
        // Posting to the main looper lets the trace callbacks call this from whatever thread they
        // arrive on.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mStatus = status;
                // Null before onCreateView() runs; the text then only lands in mStatus and is
                // shown once the view is created.
                if (mTvStatus != null) {
                    mTvStatus.setText(status);
                }
            }
        });
    }
}
