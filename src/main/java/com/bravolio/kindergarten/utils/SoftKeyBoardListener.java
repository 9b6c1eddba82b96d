/*
 * Watches global layouts on the decor view and compares the window's visible height with a stored
 * baseline to report the keyboard showing or hiding, together with the height change. Each
 * setListener call registers another layout listener, and nothing here removes it.
 */
package com.bravolio.kindergarten.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 根据窗口可见高度的变化监听软键盘的弹出和收起
 */
public class SoftKeyBoardListener {

    /**
     * 小于这个高度的变化不算键盘（如状态栏）
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int mVisibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the baseline and produces no callback.
                if (mVisibleHeight == 0) {
                    mVisibleHeight = visibleHeight;
                    return;
                }
                int diff = mVisibleHeight - visibleHeight;
                // The baseline moves only on changes over 200 px, so small changes add up. From
                // 1800, a drop to 1700 is ignored; a later 1500 gives a diff of 300 and
                // keyBoardShow(300).
                if (diff > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardShow(diff);
                    mVisibleHeight = visibleHeight;
                } else if (-diff > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardHide(-diff);
                    mVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
