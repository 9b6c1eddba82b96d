/*
 * Shows a list of students, one row per student with the student's name, class and school from the
 * parent-side baby list response. The activity is handed to the base adapter as its context.
 */
package com.bravolio.kindergarten.module.adapter;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.BabyListActivity;
import com.bravolio.kindergarten.protocol.parent.ProBabyList;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class BabyListAdapter extends BaseQuickAdapter<ProBabyList.StudentsEntity> {


    public BabyListAdapter(BabyListActivity mActivity) {
        super(mActivity);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.baby_list_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProBabyList.StudentsEntity item) {
        holder.setText(R.id.tv_baby_list_item_nickname, item.getStudentname());
        holder.setText(R.id.tv_baby_list_item_class, item.getClassname());
        holder.setText(R.id.tv_baby_list_item_school, item.getSchoolname());

    }
}
