/*
 * Binds account entries into item_account rows, showing each entry's relative label and choosing
 * an avatar from the characters in that label. The GrowFragment passed in supplies its activity as
 * the context, so it must be attached when the adapter is created.
 */
package com.bravolio.kindergarten.module.adapter;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.fragment.GrowFragment;
import com.bravolio.kindergarten.protocol.parent.ProAccountInfo;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

/**
 * 增加账号适配器
 */
public class AddAcountItemsAdapter extends BaseQuickAdapter<ProAccountInfo.RelistEntity> {

    private final GrowFragment growFragment;

    public AddAcountItemsAdapter(GrowFragment context) {
        super(context.getActivity());
        this.growFragment = context;
    }

    @Override protected int attachLayoutRes() {
        return R.layout.item_account;
    }

    /**
     * The male-relative check runs first, so a label containing both 爸 and 妈 gets the man icon.
     * Labels matching no branch also get the man icon.
     */
    @Override protected void convert(BaseViewHolder holder, ProAccountInfo.RelistEntity item) {
        if (item.getRelative().contains("爸") || item.getRelative().contains("爷") || item.getRelative().contains("公")) {
            holder.setImageResource(R.id.iv_account_header, R.drawable.man);
        } else if ( item.getRelative().contains("妈") || item.getRelative().contains("奶") || item.getRelative().contains("婆")){
            holder.setImageResource(R.id.iv_account_header, R.drawable.woman);
        }else if (item.getRelative().contains("邀请")){
            holder.setImageResource(R.id.iv_account_header, R.drawable.invite);
        }else {
            holder.setImageResource(R.id.iv_account_header, R.drawable.man);
        }
        holder.setText(R.id.tv_name_item, item.getRelative());
    }
}
