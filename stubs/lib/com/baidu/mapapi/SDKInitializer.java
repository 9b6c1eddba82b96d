// Stand-in for the Baidu Map SDK's SDKInitializer (the map renderer is not rebuilt here).
package com.baidu.mapapi;

import android.content.Context;

/**
 * Called once by the Application before any MapView is made. The stand-in needs no setup.
 */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
