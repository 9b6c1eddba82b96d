/*
 * Lists weight measurements, one row per record, showing the date, the value in kilograms and the
 * child's age at that time. It mirrors the height adapter but uses its own layout and weight text
 * view.
 */
package com.bravolio.kindergarten.module.adapter;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.WeightFragment;
import com.bravolio.kindergarten.protocol.parent.ProWHeight;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class WeightFragmentItemsAdapter extends BaseQuickAdapter<ProWHeight.AlistEntity> {


    public WeightFragmentItemsAdapter(WeightFragment context) {
        super(context.getActivity());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_weight;
    }

    @Override
    protected void convert(BaseViewHolder holder,  ProWHeight.AlistEntity item) {
        holder.setText(R.id.tv_date, DateUtil.getDateYMDTypeOne(item.getFoundTime()));
        // The test value gets a kg suffix, so 15.2 shows as 15.2kg.
        holder.setText(R.id.tv_wheight,item.getTest()+"kg");
        holder.setText(R.id.tv_age,item.getAge()+"岁"+item.getMonth()+"个月"+item.getDay()+"天");

    }
}
