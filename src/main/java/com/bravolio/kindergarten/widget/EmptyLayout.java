/*
 * A FrameLayout overlay that shows a progress bar and a text view, switched by one stored status.
 * Loading shows the spinner and the loading text, no-net shows the network error, no-data shows
 * the custom message, and STATUS_HIDE makes the whole view GONE. The click handler and
 * setEmptyMessage both read the stored status, so it should change only through setEmptyStatus.
 */
package com.bravolio.kindergarten.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravolio.kindergarten.R;

/**
 * 加载中、无数据、请求失败时盖住页面；无网络状态下点击会切回加载中并回调重试。
 * 初始为加载中，数据显示后 hide() 隐藏
 */
public class EmptyLayout extends FrameLayout {

    /**
     * STATUS_HIDE is far from 1–3, so it never matches a display state. Any other unknown value
     * shows the view without the spinner and keeps the previous text.
     */
    public static final int STATUS_HIDE = 1001;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;

    private final ProgressBar mProgress;
    private final TextView mText;
    private int mEmptyStatus;
    private String mEmptyMessage;
    private OnRetryListener mOnRetryListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this, true);
        mProgress = (ProgressBar) findViewById(R.id.empty_layout_progress);
        mText = (TextView) findViewById(R.id.empty_layout_text);
        mEmptyMessage = context.getString(R.string.empty_layout_no_data);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry happens only from no-net, so taps while loading or on no-data do nothing.
                // Switching to loading first keeps a second quick tap from calling onRetry again.
                if (mEmptyStatus == STATUS_NO_NET && mOnRetryListener != null) {
                    setEmptyStatus(STATUS_LOADING);
                    mOnRetryListener.onRetry();
                }
            }
        });
        setEmptyStatus(STATUS_LOADING);
    }

    public void setEmptyStatus(int emptyStatus) {
        mEmptyStatus = emptyStatus;
        setVisibility(emptyStatus == STATUS_HIDE ? GONE : VISIBLE);
        mProgress.setVisibility(emptyStatus == STATUS_LOADING ? VISIBLE : GONE);
        if (emptyStatus == STATUS_LOADING) {
            mText.setText(R.string.empty_layout_loading);
        } else if (emptyStatus == STATUS_NO_NET) {
            mText.setText(R.string.empty_layout_net_error);
        } else if (emptyStatus == STATUS_NO_DATA) {
            mText.setText(mEmptyMessage);
        }
    }

    public void hide() {
        setEmptyStatus(STATUS_HIDE);
    }

    /**
     * 无数据时显示的文字，如 "暂无食谱!"
     */
    public void setEmptyMessage(String message) {
        mEmptyMessage = message;
        // Shown now only while no-data is displayed; otherwise it is kept for the next switch to
        // no-data.
        if (mEmptyStatus == STATUS_NO_DATA) {
            mText.setText(message);
        }
    }

    public void setRetryListener(OnRetryListener onRetryListener) {
        mOnRetryListener = onRetryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
