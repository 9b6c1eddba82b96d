/*
 * A plain View carrying only the constructor that layout inflation needs; it adds no drawing or
 * touch handling of its own.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.schoolCarLocation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮选择控件；OnWheelChangedListener / OnWheelScrollListener 回调时传入它本身
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
