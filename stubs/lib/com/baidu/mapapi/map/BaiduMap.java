// Stand-in for the Baidu Map SDK's BaiduMap (the map renderer is not rebuilt here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * The map shown by a MapView. The stand-in draws no tiles and holds no overlays; it keeps the
 * click listener the app sets.
 */
public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private OnMapClickListener onMapClickListener;

    BaiduMap() {
    }

    /**
     * Removes every overlay; the stand-in holds none.
     */
    public void clear() {
    }

    /**
     * null removes the listener.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }
}
