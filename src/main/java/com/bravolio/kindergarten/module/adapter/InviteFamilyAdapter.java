/*
 * Lists family members linked to the account on the invite screen, one row each, with the
 * relative's label and phone number taken from the account info response.
 */
package com.bravolio.kindergarten.module.adapter;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.growfragment.manageaccount.InviteFamilyActivity;
import com.bravolio.kindergarten.protocol.parent.ProAccountInfo;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class InviteFamilyAdapter extends BaseQuickAdapter<ProAccountInfo.RelistEntity> {

    public InviteFamilyAdapter(InviteFamilyActivity mActivity) {
        super(mActivity);
    }

    @Override
    protected int attachLayoutRes() {
        // The layout must contain the name and phone text views that convert fills.
        return R.layout.item_family;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProAccountInfo.RelistEntity item) {
        holder.setText(R.id.tv_name,item.getRelative());
        holder.setText(R.id.tv_telephone_number,item.getUphone());
    }
}
