/*
 * ViewHolder for RecyclerAdapter: findViewById searches the item view for each id once and keeps
 * the result in a SparseArray, so later binds of a recycled holder skip the tree search; setText
 * builds on it and returns the holder for chaining.
 */
package com.bravolio.kindergarten.util.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerAdapter 的 ViewHolder，缓存按 id 找到的控件
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public RecyclerViewHolder setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
        return this;
    }

    public View getItemView() {
        return itemView;
    }
}
