/*
 * A drawn toggle with no touch handling of its own: it is clickable, and openSwitch or closeSwitch
 * set the state and redraw. onMeasure asks for 50x30 dp. onDraw paints a pill-shaped track in the
 * state colour and a white knob at the matching end.
 */
package com.bravolio.kindergarten.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：打开时蓝色、圆钮在右，关闭时灰色、圆钮在左；由使用者在点击监听里切换
 */
public class SwitchButton extends View {

    private static final int COLOR_OPEN = 0xFF067DFF;
    private static final int COLOR_CLOSED = 0xFFCCCCCC;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private boolean mOpen;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isSwitchOpen() {
        return mOpen;
    }

    public void openSwitch() {
        mOpen = true;
        invalidate();
    }

    public void closeSwitch() {
        mOpen = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50x30 dp default unless the parent fixes or caps the size; at
        // density 2 the default is 100x60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        mTrack.set(0, 0, w, h);
        mPaint.setColor(mOpen ? COLOR_OPEN : COLOR_CLOSED);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        float knobX = mOpen ? w - radius : radius;
        // The knob radius is 2 px less than half the height, which leaves a thin ring of track
        // colour. Its centre sits one radius in from the chosen edge.
        canvas.drawCircle(knobX, radius, radius - 2, mPaint);
    }
}
