// Stand-in for Umeng U-Share's UMImage (the sharing service is not rebuilt here).
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, given by its URL; no platform app ever receives it here, so nothing is kept.
 */
public class UMImage {
    public UMImage(Context context, String url) {
    }
}
