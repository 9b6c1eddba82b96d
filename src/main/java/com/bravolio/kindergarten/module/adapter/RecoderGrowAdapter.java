/*
 * Shows one image per string item for the growth recording screen, and each string is handed to
 * Glide unchanged as the image source.
 */
package com.bravolio.kindergarten.module.adapter;

import android.widget.ImageView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.growfragment.recoderGrow.RecoderGrowAcitivity;
import com.bumptech.glide.Glide;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class RecoderGrowAdapter extends BaseQuickAdapter<String> {



    public RecoderGrowAdapter(RecoderGrowAcitivity mActivity) {
        super(mActivity);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_recoder;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // A source that fails to load falls back to the add-resource drawable, so every slot still
        // shows a picture.
        Glide.with(mContext).load(item).error(R.drawable.add_resource).into((ImageView) holder.getConvertView().findViewById(R.id.iv_add_resource));
    }
}
