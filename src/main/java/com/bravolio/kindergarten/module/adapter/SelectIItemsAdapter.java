/*
 * Renders menu entries for the main screen, each with a title and an icon, using the same item
 * bean and row layout as the find screen's adapter. The main fragment's activity is the context.
 */
package com.bravolio.kindergarten.module.adapter;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.fragment.MainFragment;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class SelectIItemsAdapter extends BaseQuickAdapter<RecyclerBean> {

    private static final String TAG = "SelectIItemsAdapter";

    private final MainFragment mainFragment;

    public SelectIItemsAdapter(MainFragment context) {
        super(context.getActivity());
        this.mainFragment = context;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.school_yuan;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecyclerBean item) {

        holder.setText(R.id.tv_yuan_item,item.getTitle());
        // The item's type is used as a drawable resource id for the icon.
        holder.setImageResource(R.id.iv_yuan_title,item.getType());
    }
}
