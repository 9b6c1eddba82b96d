// Stand-in for the dl7 RecyclerViewHelper library's BaseQuickAdapter (library not served).
package com.dl7.recycler.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dl7.recycler.listener.OnRecyclerViewItemLongClickListener;
import com.dl7.recycler.listener.OnRequestDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter: header views first, then one row per item (inflated from attachLayoutRes() and
 * bound through convert()), then, once a request-data listener is set and there are items, a
 * load-more footer. Click positions are adapter positions (headers count); getItem/removeItem take
 * indexes into the item list.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;
    /** Header i has view type TYPE_HEADER + i. */
    private static final int TYPE_HEADER = 1000;

    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    private final List<View> mHeaderViews = new ArrayList<>();

    private OnRecyclerViewItemClickListener mClickListener;
    private OnRecyclerViewItemLongClickListener mLongClickListener;
    private OnRequestDataListener mRequestDataListener;

    private TextView mLoadMoreView;
    private boolean mIsLoading;
    private boolean mIsNoMoreData;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= getItemCount() - 1) {
                requestMoreData();
            }
        }
    };

    public BaseQuickAdapter(Context context) {
        mContext = context;
    }

    /** Layout of one item row. */
    protected abstract int attachLayoutRes();

    /** Shows item in the row held by holder. */
    protected abstract void convert(BaseViewHolder holder, T item);

    /* ---------------- data ---------------- */

    /** Replaces the items; a new list may again be paged, so the no-more-data state ends. */
    public void updateItems(List<T> items) {
        mData = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        mIsLoading = false;
        mIsNoMoreData = false;
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        boolean footerWasShown = hasLoadMoreFooter();
        int start = mHeaderViews.size() + mData.size();
        mData.addAll(items);
        if (!footerWasShown && hasLoadMoreFooter()) {
            notifyItemRangeInserted(start, items.size() + 1);
        } else {
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void addLastItem(T item) {
        List<T> items = new ArrayList<>();
        items.add(item);
        addItems(items);
    }

    public void removeItem(int position) {
        mData.remove(position);
        if (mData.isEmpty() && mRequestDataListener != null) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(mHeaderViews.size() + position);
        }
    }

    public void removeItem(T item) {
        int index = mData.indexOf(item);
        if (index >= 0) {
            removeItem(index);
        }
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    /* ---------------- listeners and paging ---------------- */

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    /** Turns on the load-more footer; listener.onLoadMore() is called when the list nears its end. */
    public void setRequestDataListener(OnRequestDataListener listener) {
        mRequestDataListener = listener;
        notifyDataSetChanged();
    }

    /** The requested page has arrived: the next one may be asked for. */
    public void loadComplete() {
        mIsLoading = false;
        updateLoadMoreView();
    }

    /** No further pages: onLoadMore() is not called again until updateItems. */
    public void noMoreData() {
        mIsLoading = false;
        mIsNoMoreData = true;
        updateLoadMoreView();
    }

    private boolean hasLoadMoreFooter() {
        return mRequestDataListener != null && !mData.isEmpty();
    }

    /** Asks for the next page once; posted, since this runs while the list lays itself out. */
    private void requestMoreData() {
        if (hasLoadMoreFooter() && !mIsLoading && !mIsNoMoreData) {
            mIsLoading = true;
            updateLoadMoreView();
            final OnRequestDataListener listener = mRequestDataListener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore();
                }
            });
        }
    }

    private void updateLoadMoreView() {
        if (mLoadMoreView != null) {
            mLoadMoreView.setText(mIsNoMoreData ? "没有更多数据了" : "正在加载...");
        }
    }

    /* ---------------- RecyclerView.Adapter ---------------- */

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mData.size() + (hasLoadMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER + position;
        }
        if (position - mHeaderViews.size() < mData.size()) {
            return TYPE_ITEM;
        }
        return TYPE_LOAD_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER) {
            View header = mHeaderViews.get(viewType - TYPE_HEADER);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(header);
        }
        if (viewType == TYPE_LOAD_MORE) {
            mLoadMoreView = new TextView(parent.getContext());
            mLoadMoreView.setGravity(Gravity.CENTER);
            int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            mLoadMoreView.setPadding(padding, padding, padding, padding);
            mLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            updateLoadMoreView();
            return new BaseViewHolder(mLoadMoreView);
        }
        View view = LayoutInflater.from(mContext).inflate(attachLayoutRes(), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mClickListener != null && position != RecyclerView.NO_POSITION) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                return mLongClickListener != null && position != RecyclerView.NO_POSITION
                        && mLongClickListener.onItemLongClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            convert((BaseViewHolder) holder, mData.get(position - mHeaderViews.size()));
        } else if (type == TYPE_LOAD_MORE) {
            updateLoadMoreView();
            requestMoreData();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(mScrollListener);
    }
}
