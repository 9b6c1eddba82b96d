/*
 * Base ListView adapter: getView asks ViewHolder.get for a recycled or newly inflated row of
 * mItemLayoutId, lets the subclass fill it through convert, and returns the row view. mDatas is
 * the caller's own list, so after changing it the caller must call notifyDataSetChanged.
 */
package com.bravolio.kindergarten.util.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 通用适配器：数据列表由调用方直接修改；
 * 每行由 itemLayoutId 创建一次后复用，子类在 convert 中填充
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    private int mItemLayoutId;

    public CommonBaseAdapter(Context context, List<T> data, int itemLayoutId) {
        mContext = context;
        mDatas = data;
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(holder, position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, int position);
}
