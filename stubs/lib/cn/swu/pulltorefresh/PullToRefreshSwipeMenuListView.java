// Stand-in for PullToRefreshSwipeMenuListView (cn.swu.pulltorefresh, library not served).
package cn.swu.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down header and a load-more footer. Pulling the list down from its top past
 * the trigger distance and letting go calls onRefresh(); pulling it up at its end, or tapping the
 * footer, calls onLoadMore(). stopRefresh()/stopLoadMore() end those states; the header shows the
 * last refresh time given to setRefreshTime().
 */
public class PullToRefreshSwipeMenuListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final int mTriggerDistance;
    private final LinearLayout mHeader;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    private final TextView mFooter;
    private IXListViewListener mListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY = -1;

    public PullToRefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        mTriggerDistance = Math.round(60 * getResources().getDisplayMetrics().density);

        mHeader = new LinearLayout(context);
        mHeader.setOrientation(LinearLayout.VERTICAL);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setGravity(Gravity.CENTER);
        mHeaderTime = new TextView(context);
        mHeaderTime.setGravity(Gravity.CENTER);
        mHeader.addView(mHeaderHint);
        mHeader.addView(mHeaderTime);
        mHeader.setPadding(padding, padding, padding, padding);
        // Unlike the library, whose pull header starts collapsed to no height and grows with the
        // finger, this header is a fixed row shown whenever pull refresh is enabled.
        addHeaderView(mHeader, null, false);

        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(padding, padding, padding, padding);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooter, null, false);
        updateHeader(false);
        updateFooter();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        updateHeader(false);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        updateFooter();
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time == null || time.isEmpty() ? "" : "最后更新: " + time);
    }

    public void stopRefresh() {
        mRefreshing = false;
        updateHeader(false);
    }

    public void stopLoadMore() {
        mLoading = false;
        updateFooter();
    }

    private void startRefresh() {
        if (mEnablePullRefresh && !mRefreshing) {
            mRefreshing = true;
            updateHeader(false);
            if (mListener != null) {
                mListener.onRefresh();
            }
        }
    }

    private void startLoadMore() {
        if (mEnablePullLoad && !mLoading) {
            mLoading = true;
            updateFooter();
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }
    }

    private void updateHeader(boolean pulledEnough) {
        mHeader.setVisibility(mEnablePullRefresh ? VISIBLE : GONE);
        if (mRefreshing) {
            mHeaderHint.setText("正在刷新...");
        } else {
            mHeaderHint.setText(pulledEnough ? "松开刷新数据" : "下拉刷新");
        }
    }

    private void updateFooter() {
        mFooter.setVisibility(mEnablePullLoad ? VISIBLE : GONE);
        mFooter.setText(mLoading ? "正在加载..." : "查看更多");
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private boolean atBottom() {
        return getLastVisiblePosition() >= getCount() - 1;
    }

    /**
     * Only vertical pulls are handled here. The library's list also turns a sideways swipe on a
     * row into that row's swipe menu, which this stub does not have.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY >= 0 && atTop()) {
                    updateHeader(ev.getRawY() - mDownY > mTriggerDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDownY >= 0) {
                    float distance = ev.getRawY() - mDownY;
                    mDownY = -1;
                    if (distance > mTriggerDistance && atTop()) {
                        startRefresh();
                    } else if (-distance > mTriggerDistance && atBottom()) {
                        startLoadMore();
                    } else {
                        updateHeader(false);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                updateHeader(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
