// Stand-in for the Baidu Map SDK's BaiduMap (the map renderer is not rebuilt here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * The map shown by a MapView. The stand-in draws no tiles, holds no overlays and is never clicked.
 */
public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    BaiduMap() {
    }

    /**
     * Removes every overlay; the stand-in holds none.
     */
    public void clear() {
    }

    /**
     * null removes the listener; the blank map never calls one.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }
}
