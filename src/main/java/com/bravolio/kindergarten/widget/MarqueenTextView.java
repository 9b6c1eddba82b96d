/*
 * A single-line TextView that scrolls its text as a marquee without end: a repeat limit of -1
 * means forever, and always reporting focus keeps the marquee running without real focus.
 */
package com.bravolio.kindergarten.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行无限滚动的跑马灯文字；TextView 有焦点时才滚动，所以总是返回已获得焦点
 */
public class MarqueenTextView extends TextView {

    public MarqueenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
