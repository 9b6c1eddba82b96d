/*
 * Decodes an image file at reduced size: a bounds-only pass reads the dimensions, then the file is
 * decoded again with a power-of-two sample size.
 */
package com.bravolio.kindergarten.util.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 上传前把图片按约 480x800 采样解码
 */
public class PictureUtil {

    private static final int REQ_WIDTH = 480;
    private static final int REQ_HEIGHT = 800;

    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, REQ_WIDTH, REQ_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles the sample size while halving again still keeps both sides at or above 480x800;
        // a 3000x4000 image gets 4 (750x1000), since 8 would leave it 375 wide.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
