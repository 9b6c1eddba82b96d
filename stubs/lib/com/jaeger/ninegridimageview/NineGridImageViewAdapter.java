// Stand-in for NineGridImageView's NineGridImageViewAdapter (com.jaeger.ninegridimageview, library not served).
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes the image views of a NineGridImageView and shows one item in each.
 */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
