/*
 * Lists height measurements, one row per record, showing the date, the value in centimetres and
 * the child's age at that time.
 */
package com.bravolio.kindergarten.module.adapter;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.HeightFragment;
import com.bravolio.kindergarten.protocol.parent.ProWHeight;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class HeightFragmentItemsAdapter extends BaseQuickAdapter<ProWHeight.AlistEntity> {


    public HeightFragmentItemsAdapter(HeightFragment context) {
        super(context.getActivity());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_height;
    }

    @Override
    protected void convert(BaseViewHolder holder,  ProWHeight.AlistEntity item) {
        // The record's found time is formatted with the date helper's year-month-day form.
        holder.setText(R.id.tv_date, DateUtil.getDateYMDTypeOne(item.getFoundTime()));
        holder.setText(R.id.tv_height,item.getTest()+"cm");
        // The age is built from three parts with Chinese unit words for years, months and days, so
        // age 3, month 2, day 5 reads 3岁2个月5天.
        holder.setText(R.id.tv_age,item.getAge()+"岁"+item.getMonth()+"个月"+item.getDay()+"天");

    }
}
