package com.bravolio.kindergarten.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures to the full height of its rows, so that it shows every cell inside a
 * ScrollView instead of scrolling itself.
 */
public class ListGridView extends GridView {

    public ListGridView(Context context) {
        super(context);
    }

    public ListGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
