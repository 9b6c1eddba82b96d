// Stand-in for the Baidu Map SDK's LatLng (the map renderer is not rebuilt here).
package com.baidu.mapapi.model;

/**
 * A point on the map, in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
