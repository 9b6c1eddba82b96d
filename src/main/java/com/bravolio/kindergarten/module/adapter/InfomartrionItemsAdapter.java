/*
 * Lists news items for the find screen, each with an optional picture, a formatted time and a
 * title. The fragment is kept so that Glide image loads follow its lifecycle.
 */
package com.bravolio.kindergarten.module.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.fragment.FindFragment;
import com.bravolio.kindergarten.protocol.parent.ProInformation;
import com.bumptech.glide.Glide;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class InfomartrionItemsAdapter extends BaseQuickAdapter<ProInformation.NewsEntity> {


    private final FindFragment fragment;

    public InfomartrionItemsAdapter(FindFragment context) {
        super(context.getActivity());
        this.fragment = context;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_infomation;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProInformation.NewsEntity item) {
        ImageView view = (ImageView) holder.getConvertView().findViewById(R.id.iv_anouncement_logo);
        // Only an exactly empty path hides the picture; null is not equal to the empty string, so
        // it takes the loading branch.
        if("".equals(item.getPicturePath())){
            view.setVisibility(View.GONE);
        }else {
            // Rows are recycled, so visibility is set back explicitly; otherwise a view hidden for
            // an earlier item would stay hidden.
            view.setVisibility(View.VISIBLE);
            Glide.with(fragment).load("https://img.example/images/"+item.getPicturePath()).error(R.drawable.default_head).into(view);
        }
        holder.setText(R.id.tv_anouncement_time, DateUtil.getDateMh(item.getLasttime()));
        holder.setText(R.id.tv_anouncement_title,item.getTitle());
    }
}
