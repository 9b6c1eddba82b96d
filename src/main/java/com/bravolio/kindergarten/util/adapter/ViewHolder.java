/*
 * Row holder for CommonBaseAdapter: the private constructor inflates the row and stores the holder
 * in the row's tag, and get either builds a new holder or pulls the existing one back out of
 * convertView's tag. getView caches lookups by id in a SparseArray, and setText and
 * setOnclickListener use it and return the holder for chaining.
 */
package com.bravolio.kindergarten.util.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CommonBaseAdapter 的行 ViewHolder：保存在行的 tag 中，缓存按 id 找到的控件
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder in the tag is what lets get recover it from a recycled convertView;
        // without it get would return null.
        mConvertView.setTag(this);
    }

    /**
     * 有 convertView 时复用它的 holder，否则创建新的一行
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setOnclickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
