/*
 * Base RecyclerView adapter: onCreateViewHolder inflates getItemLayout(viewType), wraps it in a
 * RecyclerViewHolder and attaches click and long-click handlers once per holder, and
 * onBindViewHolder hands the item at that position to the subclass's onBindData. The data methods
 * change mData and then call the matching notify method so the list redraws. Listeners are read at
 * click time, so setting one after the list is shown still takes effect.
 */
package com.bravolio.kindergarten.util.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：行布局来自 getItemLayout（默认构造方法传入的布局，子类可重写），
 * 在 onBindData 中填充；点击、长按按位置回调给当时设置的监听
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private List<T> mData;
    private int mLayoutId;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public RecyclerAdapter() {
        // With layout 0, a subclass using this constructor must override getItemLayout, because
        // inflating resource id 0 throws.
        this(0, new ArrayList<T>());
    }

    public RecyclerAdapter(int layoutId, List<T> data) {
        mLayoutId = layoutId;
        mData = data;
    }

    public int getItemLayout(int viewType) {
        return mLayoutId;
    }

    protected abstract void onBindData(RecyclerViewHolder holder, int position, T item);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time, not captured at creation, because a
                // recycled holder shows different rows; NO_POSITION means the row is being removed
                // or the data changed and is not yet laid out, so the click is ignored.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // Returning false leaves the long press unconsumed, so the view's normal handling
                // still sees the event.
                if (mOnItemLongClickListener == null || position == RecyclerView.NO_POSITION) {
                    return false;
                }
                mOnItemLongClickListener.onItemLongClick(position);
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        onBindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void addItem(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除后面的行位置都变了，所以整体刷新
     */
    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void setItemDate(List<T> data) {
        // Replaces the list reference, so later addItem, clear and remove act on this new list,
        // not the old one.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * 同 setOnItemLongListener
     */
    public void setOnItemLongTouchListener(OnItemLongClickListener listener) {
        setOnItemLongListener(listener);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
