/*
 * A View subclass with only the constructor used for XML inflation, adding no drawing or behaviour
 * of its own.
 */
package com.gary.update;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新头部控件类型，AlbumActivity 只声明了这个类型的字段
 */
public class RefreshView extends View {

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
