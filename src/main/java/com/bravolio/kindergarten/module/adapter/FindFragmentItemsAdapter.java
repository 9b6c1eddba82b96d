/*
 * Renders menu entries for the find screen, each with a title and an icon. The fragment's activity
 * serves as the base adapter's context, and the fragment itself is kept in a final field.
 */
package com.bravolio.kindergarten.module.adapter;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.fragment.FindFragment;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class FindFragmentItemsAdapter extends BaseQuickAdapter<RecyclerBean> {


    private final FindFragment fragment;

    public FindFragmentItemsAdapter(FindFragment context) {
        super(context.getActivity());
        this.fragment = context;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.school_yuan;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecyclerBean item) {

        holder.setText(R.id.tv_yuan_item,item.getTitle());
        // The item's type is passed as a drawable resource id, so it must name an image resource
        // rather than a category code.
        holder.setImageResource(R.id.iv_yuan_title,item.getType());
    }
}
